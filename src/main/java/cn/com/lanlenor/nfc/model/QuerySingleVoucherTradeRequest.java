/*
 * Request for one voucher trade, matching QuerySingleRechargeTradeRequest without orderId. isOpt,
 * cardNo, merId, mobileNo and transFlow are each set through a setter and never read back here.
 */
package cn.com.lanlenor.nfc.model;

public class QuerySingleVoucherTradeRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String isOpt;
	private String cardNo;
	private String merId;
	private String mobileNo;
	private String transFlow;

	public void setIsOpt(String isOpt) {
		this.isOpt = isOpt;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setTransFlow(String transFlow) {
		this.transFlow = transFlow;
	}
}
