/*
 * Bonus point query by logon id and account type; both are strings set only through setters.
 */
package cn.com.lanlenor.nfc.model;

public class BonusPointQueryRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String accountType;
	private String logonId;

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setLogonId(String logonId) {
		this.logonId = logonId;
	}
}
