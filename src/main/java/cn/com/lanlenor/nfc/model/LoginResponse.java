/*
 * Returns logonId, customerId, mobileNum and sessionId as text. There are no setters, so each
 * stays null until filled from outside this class.
 */
package cn.com.lanlenor.nfc.model;

public class LoginResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String logonId;
	private String customerId;
	private String mobileNum;
	private String sessionId;

	public String getLogonId() {
		return logonId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public String getSessionId() {
		return sessionId;
	}
}
