package cn.com.lanlenor.nfc.model;

/**
 * One transaction record read from a transport card (READ RECORD of the 23-byte record file):
 * date yyyyMMdd, time HHmmss, trade number, transType ("2" a purchase, "1" otherwise), amount in
 * fen, overdraft limit and terminal number.
 */
public class TransportCard {

	private String date;
	private String time;
	private String balance;
	private String tradeNo;
	private String transType;
	private String amount;
	private String overdraftLimit;
	private String terminalNo;
	private String cardNo;

	public TransportCard(String date, String time, String balance, String tradeNo,
			String transType, String amount, String overdraftLimit, String terminalNo,
			String cardNo) {
		this.date = date;
		this.time = time;
		this.balance = balance;
		this.tradeNo = tradeNo;
		this.transType = transType;
		this.amount = amount;
		this.overdraftLimit = overdraftLimit;
		this.terminalNo = terminalNo;
		this.cardNo = cardNo;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public String getTransType() {
		return transType;
	}

	public String getAmount() {
		return amount;
	}

	public String getTerminalNo() {
		return terminalNo;
	}

	@Override
	public String toString() {
		return "TransportCard [date=" + date + ", time=" + time + ", balance=" + balance
				+ ", tradeNo=" + tradeNo + ", transType=" + transType + ", amount=" + amount
				+ ", overdraftLimit=" + overdraftLimit + ", terminalNo=" + terminalNo
				+ ", cardNo=" + cardNo + "]";
	}
}
