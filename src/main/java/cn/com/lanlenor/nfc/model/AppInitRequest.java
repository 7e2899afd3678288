/*
 * App start request carrying the device IMEI and location as strings. It has setters only, so Java
 * code can write these values but never read them back.
 */
package cn.com.lanlenor.nfc.model;

public class AppInitRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String imei;
	private String latitude;
	private String longitude;

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
