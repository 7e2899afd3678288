/*
 * Answer with the same seven String fields as RepairTransferResponse1. Six of them also have
 * setters, so an instance can be filled or changed field by field.
 */
package cn.com.lanlenor.nfc.model;

public class RepairTransferResponse2 extends Response {

	private static final long serialVersionUID = 1L;

	private String apduOrderNum;
	private String apduPacLen;
	private String apduPacNo;
	private String apduSeq;
	private String hostFlowNo;
	private String sysDateTime;
	/**
	 * totalPacNum alone has no setter; of the seven fields, it is the only one the class's own
	 * methods cannot change.
	 */
	private String totalPacNum;

	public String getApduOrderNum() {
		return apduOrderNum;
	}

	public void setApduOrderNum(String apduOrderNum) {
		this.apduOrderNum = apduOrderNum;
	}

	public String getApduPacLen() {
		return apduPacLen;
	}

	public void setApduPacLen(String apduPacLen) {
		this.apduPacLen = apduPacLen;
	}

	public String getApduPacNo() {
		return apduPacNo;
	}

	public void setApduPacNo(String apduPacNo) {
		this.apduPacNo = apduPacNo;
	}

	public String getApduSeq() {
		return apduSeq;
	}

	public void setApduSeq(String apduSeq) {
		this.apduSeq = apduSeq;
	}

	public String getHostFlowNo() {
		return hostFlowNo;
	}

	public void setHostFlowNo(String hostFlowNo) {
		this.hostFlowNo = hostFlowNo;
	}

	public String getSysDateTime() {
		return sysDateTime;
	}

	public void setSysDateTime(String sysDateTime) {
		this.sysDateTime = sysDateTime;
	}

	public String getTotalPacNum() {
		return totalPacNum;
	}
}
