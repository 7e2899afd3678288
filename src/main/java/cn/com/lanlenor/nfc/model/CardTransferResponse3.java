/*
 * Declares no fields, so anything it carries is declared in Response.
 */
package cn.com.lanlenor.nfc.model;

public class CardTransferResponse3 extends Response {

	private static final long serialVersionUID = 1L;
}
