/*
 * Declares no fields of its own; any content comes from Request.
 */
package cn.com.lanlenor.nfc.model;

public class QueryBindingCardRequest extends Request {

	private static final long serialVersionUID = 1L;
}
