/*
 * Request with nine String fields, each set one by one and not read back here: brand, mobileType,
 * basebandVer, clientVer, systemVer, dealType, number, orderStart and sendFlag. number and
 * sendFlag also appear as getters in SupportModelsResponse, and number and orderStart as fields of
 * QueryOrderRequest.
 */
package cn.com.lanlenor.nfc.model;

public class SupportModelsRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String brand;
	private String dealType;
	private String number;
	private String orderStart;
	private String sendFlag;
	private String basebandVer;
	private String clientVer;
	private String mobileType;
	private String systemVer;

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setDealType(String dealType) {
		this.dealType = dealType;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOrderStart(String orderStart) {
		this.orderStart = orderStart;
	}

	public void setSendFlag(String sendFlag) {
		this.sendFlag = sendFlag;
	}

	public void setBasebandVer(String basebandVer) {
		this.basebandVer = basebandVer;
	}

	public void setClientVer(String clientVer) {
		this.clientVer = clientVer;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public void setSystemVer(String systemVer) {
		this.systemVer = systemVer;
	}
}
