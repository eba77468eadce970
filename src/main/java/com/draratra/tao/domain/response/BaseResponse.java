package com.draratra.tao.domain.response;

import com.google.gson.annotations.Expose;

/**
 * Fields every backend answer carries: reason ("success" or "error"), the messages and the
 * result flag ("true" or "false").
 */
public class BaseResponse {
    @Expose protected String reason;
    @Expose protected ResponseMessage messages;
    /**
     * Held as a String, not a boolean, so callers compare it against "true" as text.
     */
    @Expose protected String result;

    public String getReason() {
        return reason;
    }

    public ResponseMessage getMessages() {
        return messages;
    }

    public String getResult() {
        return result;
    }
}
