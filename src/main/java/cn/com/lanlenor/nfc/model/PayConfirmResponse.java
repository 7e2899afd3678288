/*
 * Adds no fields, so all it holds is declared in Response.
 */
package cn.com.lanlenor.nfc.model;

public class PayConfirmResponse extends Response {

	private static final long serialVersionUID = 1L;
}
