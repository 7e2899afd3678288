/*
 * Asks for a verify-code message with logonId, imei, channelCode and smsBusiType.
 * GetMessageTestResponse returns smsSeq, the same field name that CheckAuthCodeRequest,
 * CreatAccountRequest and FindPwdRequest set.
 */
package cn.com.lanlenor.nfc.model;

public class GetMessageTestRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String channelCode;
	private String logonId;
	private String smsBusiType;
	private String imei;

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setLogonId(String logonId) {
		this.logonId = logonId;
	}

	public void setSmsBusiType(String smsBusiType) {
		this.smsBusiType = smsBusiType;
	}
}
