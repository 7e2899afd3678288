/*
 * Answer adding one field, customerId, which is read through its getter only.
 */
package cn.com.lanlenor.nfc.model;

public class RegisterResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String customerId;

	public String getCustomerId() {
		return customerId;
	}
}
