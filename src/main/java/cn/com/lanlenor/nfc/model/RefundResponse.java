/*
 * Adds no fields to Response; only the common answer fields come back.
 */
package cn.com.lanlenor.nfc.model;

public class RefundResponse extends Response {

	private static final long serialVersionUID = 1L;
}
