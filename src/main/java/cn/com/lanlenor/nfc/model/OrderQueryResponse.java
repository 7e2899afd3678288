/*
 * result is text, so callers compare its string value rather than a boolean.
 */
package cn.com.lanlenor.nfc.model;

public class OrderQueryResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String result;

	public String getResult() {
		return result;
	}
}
