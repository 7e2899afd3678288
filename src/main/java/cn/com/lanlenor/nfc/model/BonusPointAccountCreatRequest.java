/*
 * Bonus point account creation request. All fields are strings set through setters and never read
 * back in Java code.
 */
package cn.com.lanlenor.nfc.model;

public class BonusPointAccountCreatRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String amount;
	private String cardNo;
	private String oType;
	private String mobileNo;
	private String userId;

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	/**
	 * Named setoType so it pairs with the field oType.
	 */
	public void setoType(String oType) {
		this.oType = oType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
