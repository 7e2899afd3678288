/*
 * Adds no fields, so everything it holds is declared in Response.
 */
package cn.com.lanlenor.nfc.model;

public class FindPwdResonse extends Response {

	private static final long serialVersionUID = 1L;
}
