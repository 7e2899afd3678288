/*
 * One entry of a supported-model list: mobileName and mobileType, both Strings read through
 * getters with no setters.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

public class SupportModels implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mobileName;
	private String mobileType;

	public String getMobileName() {
		return mobileName;
	}

	public String getMobileType() {
		return mobileType;
	}
}
