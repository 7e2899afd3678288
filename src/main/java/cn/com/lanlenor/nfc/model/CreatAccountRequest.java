/*
 * Carries an account-creation call with cardNo, password, srandNum, smsSeq and msgVerifyCode. The
 * smsSeq and msgVerifyCode pair also appears on CheckAuthCodeRequest and FindPwdRequest, and
 * srandNum also appears on LoginRequest and FindPwdRequest.
 */
package cn.com.lanlenor.nfc.model;

public class CreatAccountRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String msgVerifyCode;
	private String password;
	private String smsSeq;
	private String srandNum;

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setMsgVerifyCode(String msgVerifyCode) {
		this.msgVerifyCode = msgVerifyCode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSmsSeq(String smsSeq) {
		this.smsSeq = smsSeq;
	}

	public void setSrandNum(String srandNum) {
		this.srandNum = srandNum;
	}
}
