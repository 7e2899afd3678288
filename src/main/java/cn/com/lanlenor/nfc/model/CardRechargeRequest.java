/*
 * Carries the inputs of a card recharge call as five text fields. Only setters exist and no getter
 * is present, so this class never reads the values back and checks none of them.
 */
package cn.com.lanlenor.nfc.model;

public class CardRechargeRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String amt;
	private String cardNo;
	private String htCardFlag;
	private String imei;
	private String rechargeType;

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setHtCardFlag(String htCardFlag) {
		this.htCardFlag = htCardFlag;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}
}
