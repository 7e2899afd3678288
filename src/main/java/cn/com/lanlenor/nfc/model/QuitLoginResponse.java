/*
 * Adds nothing to Response; only the common answer fields are returned.
 */
package cn.com.lanlenor.nfc.model;

public class QuitLoginResponse extends Response {

	private static final long serialVersionUID = 1L;
}
