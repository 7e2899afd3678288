/*
 * Adds no fields, so only the common Request fields are sent.
 */
package cn.com.lanlenor.nfc.model;

public class QueryRedEnvelopesRequest extends Request {

	private static final long serialVersionUID = 1L;
}
