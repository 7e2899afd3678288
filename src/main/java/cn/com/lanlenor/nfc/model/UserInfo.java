/*
 * Holds customerId, loginname, mobileNum and sessionId for one user, each with a getter and a
 * setter.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

/**
 * The logged-in user. Stored Java-serialised in the preferences, so serialVersionUID stays 1L.
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These four names are also the serialised form. Renaming one makes values stored earlier come
	 * back null in the new field, while the old field's value is dropped.
	 */
	private String customerId;
	private String loginname;
	private String mobileNum;
	private String sessionId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
