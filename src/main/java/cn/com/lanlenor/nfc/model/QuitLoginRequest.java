/*
 * Adds nothing to Request; the common fields alone make up the request.
 */
package cn.com.lanlenor.nfc.model;

public class QuitLoginRequest extends Request {

	private static final long serialVersionUID = 1L;
}
