/*
 * Request with seven String fields, set one by one and not read back here. It holds both password
 * and confirmPassword, and nothing in this class compares them.
 */
package cn.com.lanlenor.nfc.model;

public class RegisterResquest extends Request {

	private static final long serialVersionUID = 1L;

	private String cardType;
	private String msgVerifyCode;
	private String smsSeq;
	private String srandNum;
	private String logonId;
	/**
	 * confirmPassword is stored separately from password, and both are kept exactly as given, even
	 * when they differ.
	 */
	private String confirmPassword;
	private String password;

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setMsgVerifyCode(String msgVerifyCode) {
		this.msgVerifyCode = msgVerifyCode;
	}

	public void setSmsSeq(String smsSeq) {
		this.smsSeq = smsSeq;
	}

	public void setSrandNum(String srandNum) {
		this.srandNum = srandNum;
	}

	public void setLogonId(String logonId) {
		this.logonId = logonId;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
