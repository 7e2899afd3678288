/*
 * Holds the details a client sends when registering its version information: card number, handset
 * model, system version and two phone identifiers, on top of the transaction type, session and
 * customer fields passed to the Request superclass. Instances are built either empty and filled
 * through setters, or all at once through the full constructor.
 */
package cn.com.lanlenor.nfc.model;

public class VersionInfoRegisterRequest  extends Request{
	
	private static final long serialVersionUID = 1L;
	private String cardNo;
	private String mobileType;
	private String systemVer;
	private String imei;
	private String imsi;
	
	public VersionInfoRegisterRequest() {
		
	}
	
	/**
	 * Argument order differs from field order: imei comes before systemVer here, so a caller must
	 * pass (…, cardNo, mobileType, imei, systemVer, imsi) or the two values land in the wrong
	 * fields.
	 */
	public VersionInfoRegisterRequest(String txnType, String sessionId,
			String customerId, String cardNo, String mobileType, String imei, String systemVer, String imsi) {
		super(txnType, sessionId, customerId);
		this.cardNo = cardNo;
		this.mobileType = mobileType;
		this.imei = imei;
		this.systemVer = systemVer;
		this.imsi = imsi;
	}
	
	
	public String getCardNo() {
		return cardNo;
	}
	
	public String getImei() {
		return imei;
	}
	
	public String getImsi() {
		return imsi;
	}
	
	public String getMobileType() {
		return mobileType;
	}
	
	public String getSystemVer() {
		return systemVer;
	}
	
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	public void setImei(String imei) {
		this.imei = imei;
	}
	
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	
	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}
	
	
	/**
	 * This getter and setMoblieType read and write the same mobileType field as getMobileType and
	 * setMobileType, so either spelling sees the other's changes.
	 */
	public String getMoblieType(){
		return mobileType;
	}
	
	public void setMoblieType(String moblieType) {
		this.mobileType = moblieType;
	}
	

	public void setSystemVer(String systemVer) {
		this.systemVer = systemVer;
	}
	
	

}
