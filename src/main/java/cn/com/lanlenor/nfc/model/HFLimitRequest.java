/*
 * Sends only serviceType, caller-set text, matching ExchangeRateRequest's single field.
 */
package cn.com.lanlenor.nfc.model;

public class HFLimitRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String serviceType;

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
}
