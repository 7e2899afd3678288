/*
 * Read-only pair of audit values, auditState and auditFailDesc, both Strings exposed through
 * getters with no setters.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

public class RepairInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String auditFailDesc;
	private String auditState;

	public String getAuditFailDesc() {
		return auditFailDesc;
	}

	public String getAuditState() {
		return auditState;
	}
}
