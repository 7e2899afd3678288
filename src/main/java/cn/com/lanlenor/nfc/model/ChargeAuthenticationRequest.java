/*
 * Carries a charge authentication call as thirteen text fields that are set only through setters.
 * The fields cover the card (cardNo, cardType, cardchkflag, cardchkno), dealType and userId, plus
 * a description of the device and app: appVersion, basebandVer, systemVer, imei, imsi, mobileNo
 * and mobileType. Setters appear in alphabetical order, not in field order.
 */
package cn.com.lanlenor.nfc.model;

public class ChargeAuthenticationRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String appVersion;
	private String cardNo;
	private String cardType;
	/**
	 * cardchkflag and cardchkno use the same names as on CardTransferQueryRequest. Nothing here
	 * checks that the two are set together or agree.
	 */
	private String cardchkflag;
	private String cardchkno;
	private String dealType;
	private String imei;
	private String basebandVer;
	private String imsi;
	private String mobileNo;
	private String mobileType;
	private String systemVer;
	private String userId;

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setBasebandVer(String basebandVer) {
		this.basebandVer = basebandVer;
	}

	public void setCardchkflag(String cardchkflag) {
		this.cardchkflag = cardchkflag;
	}

	public void setCardchkno(String cardchkno) {
		this.cardchkno = cardchkno;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setDealType(String dealType) {
		this.dealType = dealType;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public void setSystemVer(String systemVer) {
		this.systemVer = systemVer;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
