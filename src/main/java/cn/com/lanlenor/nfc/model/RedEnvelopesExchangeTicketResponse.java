/*
 * Answer with ten String values read through getters only: cardNo, orderId, hostFlowNo, txnSeqNo,
 * txnDate, and a group of redPackage fields holding a flag, a title, content and two URLs.
 */
package cn.com.lanlenor.nfc.model;

public class RedEnvelopesExchangeTicketResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String hostFlowNo;
	private String orderId;
	/**
	 * The flag keeps the spelling redPackagFlag, without the e of the other redPackage fields, so
	 * its getter is getRedPackagFlag.
	 */
	private String redPackagFlag;
	private String redPackageContent;
	private String redPackageImageUrl;
	private String redPackageTitle;
	private String redPackageUrl;
	private String txnDate;
	private String txnSeqNo;

	public String getCardNo() {
		return cardNo;
	}

	public String getHostFlowNo() {
		return hostFlowNo;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getRedPackagFlag() {
		return redPackagFlag;
	}

	public String getRedPackageContent() {
		return redPackageContent;
	}

	public String getRedPackageImageUrl() {
		return redPackageImageUrl;
	}

	public String getRedPackageTitle() {
		return redPackageTitle;
	}

	public String getRedPackageUrl() {
		return redPackageUrl;
	}

	public String getTxnDate() {
		return txnDate;
	}

	public String getTxnSeqNo() {
		return txnSeqNo;
	}
}
