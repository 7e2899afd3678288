/*
 * Two public String fields set the page to fetch; they have no accessors.
 */
package cn.com.lanlenor.nfc.model;

public class TicketRequest extends Request {

	private static final long serialVersionUID = 1L;

	public String currentPage;
	public String pageSize;
}
