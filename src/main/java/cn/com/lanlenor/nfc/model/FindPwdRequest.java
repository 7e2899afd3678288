/*
 * Carries a password reset with logonId, newPassword, confirmPassword, smsSeq, msgVerifyCode and
 * srandNum. newPassword and confirmPassword are stored separately and nothing here compares them,
 * so any check that they match must happen outside this object.
 */
package cn.com.lanlenor.nfc.model;

public class FindPwdRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String msgVerifyCode;
	private String smsSeq;
	private String srandNum;
	private String confirmPassword;
	private String logonId;
	private String newPassword;

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	public void setLogonId(String logonId) {
		this.logonId = logonId;
	}

	public void setMsgVerifyCode(String msgVerifyCode) {
		this.msgVerifyCode = msgVerifyCode;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public void setSmsSeq(String smsSeq) {
		this.smsSeq = smsSeq;
	}

	public void setSrandNum(String srandNum) {
		this.srandNum = srandNum;
	}
}
