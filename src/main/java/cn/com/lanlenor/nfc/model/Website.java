/*
 * Describes one service site with an id, name, business and service type, area, address, remarks,
 * a description and a position given as longitude and latitude. The full constructor sets
 * everything except distance, which only setDistance fills, and toString prints every field for
 * logging.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

public class Website implements Serializable{

	private String websiteId;
	private String websiteName;
	private String bsnType;
	/**
	 * Coordinates are doubles, so a Website made with the no-argument constructor sits at 0.0, 0.0
	 * until the setters are called.
	 */
	private double longitude;
	private double latitude;
	private String areaId;
	private String serviceType;
	private String address;
	private String remark;
	/**
	 * Kept as a string and never set by either constructor; it reads null until a caller stores a
	 * formatted value through setDistance.
	 */
	private String distance;
	private String desc;
	/**
	 * Leaves every string field null and both coordinates at 0.0.
	 */
	public Website() {
		
	}
	
	public Website(String websiteId, String websiteName, String bsnType,
			double longitude, double latitude, String areaId,
			String serviceType, String address, String remark, String desc) {
		this.websiteId = websiteId;
		this.websiteName = websiteName;
		this.bsnType = bsnType;
		this.longitude = longitude;
		this.latitude = latitude;
		this.areaId = areaId;
		this.serviceType = serviceType;
		this.address = address;
		this.remark = remark;
		this.desc = desc;
	}
	
	public String getAddress() {
		return address;
	}
	public String getAreaId() {
		return areaId;
	}
	public String getBsnType() {
		return bsnType;
	}
	public String getDesc() {
		return desc;
	}
	public String getDistance() {
		return distance;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public String getRemark() {
		return remark;
	}
	public String getServiceType() {
		return serviceType;
	}
	public String getWebsiteId() {
		return websiteId;
	}
	public String getWebsiteName() {
		return websiteName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public void setBsnType(String bsnType) {
		this.bsnType = bsnType;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	public void setWebsiteId(String websiteId) {
		this.websiteId = websiteId;
	}
	public void setWebsiteName(String websiteName) {
		this.websiteName = websiteName;
	}

	/**
	 * Includes distance, so it prints "distance=null" for any site whose distance was never set.
	 */
	@Override
	public String toString() {
		return "Website [websiteId=" + websiteId + ", websiteName="
				+ websiteName + ", bsnType=" + bsnType + ", longitude="
				+ longitude + ", latitude=" + latitude + ", areaId=" + areaId
				+ ", serviceType=" + serviceType + ", address=" + address
				+ ", remark=" + remark + ", distance=" + distance + ", desc="
				+ desc + "]";
	}
	
	
 
}
