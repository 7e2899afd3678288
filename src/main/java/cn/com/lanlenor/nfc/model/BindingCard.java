/*
 * A card bound to a customer: customer id, card number and check number. It has getters only, so
 * only reflection or deserialization can fill these fields.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

public class BindingCard implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bindCardCustomerId;
	private String cardNo;
	private String cardchkno;

	public String getBindCardCustomerId() {
		return bindCardCustomerId;
	}

	public String getCardchkno() {
		return cardchkno;
	}

	public String getCardNo() {
		return cardNo;
	}
}
