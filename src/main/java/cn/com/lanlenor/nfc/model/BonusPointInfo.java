/*
 * One bonus point account, its balance and type as strings, with getters only.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

public class BonusPointInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accountbal;
	private String accounttype;

	public String getAccountbal() {
		return accountbal;
	}

	public String getAccounttype() {
		return accounttype;
	}
}
