/*
 * Carries a verify-code check made of msgVerifyCode, smsSeq and smsBusiType.
 * GetMessageTestResponse returns a field with the same name, smsSeq, so a caller can pass that
 * value straight in.
 */
package cn.com.lanlenor.nfc.model;

public class CheckAuthCodeRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String smsBusiType;
	private String smsSeq;
	private String msgVerifyCode;

	public void setMsgVerifyCode(String msgVerifyCode) {
		this.msgVerifyCode = msgVerifyCode;
	}

	public void setSmsBusiType(String smsBusiType) {
		this.smsBusiType = smsBusiType;
	}

	public void setSmsSeq(String smsSeq) {
		this.smsSeq = smsSeq;
	}
}
