/*
 * Carries a transfer query for one card: cardNo, tranType, cardchkflag and cardchkno. All are
 * plain text that the caller sets, and nothing here requires any of them to be present.
 */
package cn.com.lanlenor.nfc.model;

public class CardTransferQueryRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String cardchkflag;
	private String cardchkno;
	private String tranType;

	public void setCardchkflag(String cardchkflag) {
		this.cardchkflag = cardchkflag;
	}

	public void setCardchkno(String cardchkno) {
		this.cardchkno = cardchkno;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setTranType(String tranType) {
		this.tranType = tranType;
	}
}
