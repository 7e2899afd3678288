/*
 * Adds nothing of its own; its content is declared in Response.
 */
package cn.com.lanlenor.nfc.model;

public class ChargeAuthenticationResponse extends Response {

	private static final long serialVersionUID = 1L;
}
