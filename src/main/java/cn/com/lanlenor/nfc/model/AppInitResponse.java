/*
 * App start response with the banner list, notice, activity page and share texts. All are
 * read-only except isShowActivityPage, whose setter lets code change that flag after the response
 * is built. Fields never set stay null, imageList included.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class AppInitResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String activityDetailsUrl;
	private String activityImageUrl;
	/**
	 * Each AdvInfo gives one banner's image and link.
	 */
	private List<AdvInfo> imageList;
	private String isShowActivityPage;
	private String noticeInfo;
	private String noticeInfoUrl;
	private String shareContent;
	private String shareDetailsUrl;
	private String shareImageUrl;
	private String shareTitle;

	public String getActivityDetailsUrl() {
		return activityDetailsUrl;
	}

	public String getActivityImageUrl() {
		return activityImageUrl;
	}

	public List<AdvInfo> getImageList() {
		return imageList;
	}

	/**
	 * Kept as a string rather than a boolean, so callers compare its text.
	 */
	public String getIsShowActivityPage() {
		return isShowActivityPage;
	}

	public void setIsShowActivityPage(String isShowActivityPage) {
		this.isShowActivityPage = isShowActivityPage;
	}

	public String getNoticeInfo() {
		return noticeInfo;
	}

	public String getNoticeInfoUrl() {
		return noticeInfoUrl;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getShareDetailsUrl() {
		return shareDetailsUrl;
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}
}
