/*
 * Request with nine String fields, each set through its own setter and not read back here. Fields
 * left unset stay null.
 */
package cn.com.lanlenor.nfc.model;

public class RedEnvelopesExchangeTicketRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String amt;
	private String cardNo;
	/**
	 * cardchkflag and cardchkno keep this all-lower-case spelling, shared with UnBindingRequest,
	 * while RechargeCardRequest spells its field cardChkFlag.
	 */
	private String cardchkflag;
	private String cardchkno;
	private String combinTxnType;
	/**
	 * cutAmt, isCombinPay and issueNo also exist, with getters only, in
	 * QuerySingleVoucherTradeResponse; combinTxnType has no same-named counterpart there.
	 */
	private String cutAmt;
	private String isCombinPay;
	private String orderId;
	private String issueNo;

	public void setAmt(String amt) {
		this.amt = amt;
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

	public void setCombinTxnType(String combinTxnType) {
		this.combinTxnType = combinTxnType;
	}

	public void setCutAmt(String cutAmt) {
		this.cutAmt = cutAmt;
	}

	public void setIsCombinPay(String isCombinPay) {
		this.isCombinPay = isCombinPay;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setIssueNo(String issueNo) {
		this.issueNo = issueNo;
	}
}
