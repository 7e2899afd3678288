/*
 * Request with eight String fields, each set through its own setter and not read back here. They
 * cover the card (cardNo, cardchkflag, cardchkno), bindCardCustomerId, channelType, opType,
 * mobileNo and userId.
 */
package cn.com.lanlenor.nfc.model;

public class UnBindingRequest extends Request {

	private static final long serialVersionUID = 1L;

	/**
	 * bindCardCustomerId is separate from the customerId inherited from Request, so one request
	 * can carry two different ids.
	 */
	private String bindCardCustomerId;
	private String cardNo;
	private String cardchkflag;
	private String cardchkno;
	private String channelType;
	private String opType;
	private String mobileNo;
	private String userId;

	public void setBindCardCustomerId(String bindCardCustomerId) {
		this.bindCardCustomerId = bindCardCustomerId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardchkflag(String cardchkflag) {
		this.cardchkflag = cardchkflag;
	}

	public void setCardchkno(String cardchkno) {
		this.cardchkno = cardchkno;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
