/*
 * Read-only response: has_cc and tc_info are the JSON keys for differently named fields, while
 * reason, messages and result use their field names as keys.
 */
package com.draratra.tao.domain.response.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.draratra.tao.domain.response.ResponseMessage;

public class CreditCardResult {
	@Expose
	@SerializedName("has_cc")
	private boolean hasCC;
	@Expose
	protected String reason;
	@Expose
	protected ResponseMessage messages;
	@Expose
	private String result;
	@Expose
	@SerializedName("tc_info")
	private CreditCardInfo tcInfo;

	public String getReason() {
		return reason;
	}

	public ResponseMessage getMessages() {
		return messages;
	}

	public String getResult() {
		return result;
	}

	public CreditCardInfo getTcInfo() {
		return tcInfo;
	}

	/**
	 * Returns false when has_cc is missing, because false is the primitive default.
	 */
	public boolean hasCC() {
		return hasCC;
	}
}
