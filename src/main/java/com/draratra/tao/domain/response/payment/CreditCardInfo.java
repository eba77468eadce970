/*
 * Read-only card number and documento, filled by reflection such as Gson because no setters exist.
 */
package com.draratra.tao.domain.response.payment;

public class CreditCardInfo {
	private String cardNumber;
    private String documento;

	public String getCardNumber() {
		return cardNumber;
	}

    public String getDocumento() {
        return documento;
    }
}
