/*
 * Returns smsSeq as text, null unless filled from outside this class.
 */
package cn.com.lanlenor.nfc.model;

public class GetMessageTestResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String smsSeq;

	public String getSmsSeq() {
		return smsSeq;
	}
}
