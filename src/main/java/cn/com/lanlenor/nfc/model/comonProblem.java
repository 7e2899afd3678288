/*
 * Read-only pair of title and txt, both Strings with getters and no setters.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

public class comonProblem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String txt;

	public String getTitle() {
		return title;
	}

	public String getTxt() {
		return txt;
	}
}
