/*
 * Record of one trade with twelve String fields. Seven have setters (amt, hostFlowNo, state,
 * sysDateTime, transDate, txnType, orgTxnDate), so these are the values that can change on an
 * existing record. cardNo, inTime, optState, orderDate and orderId have getters only.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

/**
 * One recharge record. Kept in AppStore between card steps and passed as an extra.
 */
public class TransInfo implements Serializable {

	/**
	 * Instances are serialised whole. With this id unchanged, adding a field leaves it null in
	 * older copies and removing one drops its stored value, but changing a field's type makes
	 * older copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String amt;
	private String cardNo;
	private String hostFlowNo;
	private String inTime;
	private String optState;
	private String orderDate;
	private String orderId;
	private String state;
	private String sysDateTime;
	private String transDate;
	private String txnType;
	/**
	 * orgTxnDate has a setter but no getter, so within this class it is written and never read.
	 */
	private String orgTxnDate;

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getHostFlowNo() {
		return hostFlowNo;
	}

	public void setHostFlowNo(String hostFlowNo) {
		this.hostFlowNo = hostFlowNo;
	}

	public String getInTime() {
		return inTime;
	}

	public String getOptState() {
		return optState;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSysDateTime() {
		return sysDateTime;
	}

	public void setSysDateTime(String sysDateTime) {
		this.sysDateTime = sysDateTime;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getTxnType() {
		return txnType;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

	public void setOrgTxnDate(String orgTxnDate) {
		this.orgTxnDate = orgTxnDate;
	}
}
