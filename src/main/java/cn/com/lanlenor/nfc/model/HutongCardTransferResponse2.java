/*
 * Holds only the four apdu fields as text with getters. It has no hostFlowNo or sysDateTime, so
 * those values are not available from this answer.
 */
package cn.com.lanlenor.nfc.model;

public class HutongCardTransferResponse2 extends Response {

	private static final long serialVersionUID = 1L;

	private String apduOrderNum;
	private String apduPacLen;
	private String apduPacNo;
	private String apduSeq;

	public String getApduOrderNum() {
		return apduOrderNum;
	}

	public String getApduPacLen() {
		return apduPacLen;
	}

	public String getApduPacNo() {
		return apduPacNo;
	}

	public String getApduSeq() {
		return apduSeq;
	}
}
