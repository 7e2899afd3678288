package cn.com.lanlenor.nfc.model;

/**
 * Where the phone is; latitude and longitude are decimal text.
 */
public class GspLocation {

	private String latitude;
	private String longitude;

	public GspLocation(String latitude, String longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
