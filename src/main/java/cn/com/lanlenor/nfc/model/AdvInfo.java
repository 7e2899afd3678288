/*
 * One banner entry, an image URL and a link URL, read-only because no setter or constructor sets
 * them.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

public class AdvInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imageUrl;
	private String linkUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
