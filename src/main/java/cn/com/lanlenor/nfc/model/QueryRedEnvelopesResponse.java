/*
 * Answer with six String values read through getters only: the amounts cutAmt, cutNeedAmt and
 * redPacketAmt, the flags haveRedPacket and needCutFlag, and issueNo. No getter parses anything,
 * so callers convert amounts and compare flag values themselves.
 */
package cn.com.lanlenor.nfc.model;

public class QueryRedEnvelopesResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String cutAmt;
	private String cutNeedAmt;
	private String haveRedPacket;
	private String issueNo;
	private String needCutFlag;
	private String redPacketAmt;

	public String getCutAmt() {
		return cutAmt;
	}

	public String getCutNeedAmt() {
		return cutNeedAmt;
	}

	public String getHaveRedPacket() {
		return haveRedPacket;
	}

	public String getIssueNo() {
		return issueNo;
	}

	public String getNeedCutFlag() {
		return needCutFlag;
	}

	public String getRedPacketAmt() {
		return redPacketAmt;
	}
}
