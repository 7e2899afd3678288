/*
 * Request for a paged query, adding ten String fields to the common Request fields. Each field has
 * a setter only, so values flow from the caller into the object and nothing here reads them back.
 * Unset fields stay null, and no setter checks its argument.
 */
package cn.com.lanlenor.nfc.model;

public class QueryNetPointRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String areaId;
	private String around;
	private String bsnType;
	/**
	 * Page position and size are text rather than int, so the caller formats the numbers itself.
	 */
	private String currentPage;
	private String pageSize;
	private String serviceType;
	private String subBsnType;
	private String websiteName;
	private String latitude;
	private String longitude;

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAround(String around) {
		this.around = around;
	}

	public void setBsnType(String bsnType) {
		this.bsnType = bsnType;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setSubBsnType(String subBsnType) {
		this.subBsnType = subBsnType;
	}

	public void setWebsiteName(String websiteName) {
		this.websiteName = websiteName;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
