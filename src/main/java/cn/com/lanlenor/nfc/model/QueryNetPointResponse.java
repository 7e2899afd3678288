/*
 * Answer to a paged query: currentPage and totalPage as Strings plus the list of Website entries,
 * all exposed through getters only.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class QueryNetPointResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String currentPage;
	private String totalPage;
	private List<Website> websiteList;

	public String getCurrentPage() {
		return currentPage;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public List<Website> getWebsiteList() {
		return websiteList;
	}
}
