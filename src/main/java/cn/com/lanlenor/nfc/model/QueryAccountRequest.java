/*
 * Sends cardNo and imei, both caller-set text that is not checked here.
 */
package cn.com.lanlenor.nfc.model;

public class QueryAccountRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String imei;

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
