/*
 * Answer with seven String values read through getters: the four apdu fields, hostFlowNo,
 * sysDateTime and totalPacNum. It has the same field set as RepairTransferResponse2 but no
 * setters, so its own methods cannot change any value.
 */
package cn.com.lanlenor.nfc.model;

public class RepairTransferResponse1 extends Response {

	private static final long serialVersionUID = 1L;

	private String apduOrderNum;
	private String apduPacLen;
	private String apduPacNo;
	private String apduSeq;
	private String hostFlowNo;
	private String sysDateTime;
	private String totalPacNum;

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

	public String getHostFlowNo() {
		return hostFlowNo;
	}

	public String getSysDateTime() {
		return sysDateTime;
	}

	public String getTotalPacNum() {
		return totalPacNum;
	}
}
