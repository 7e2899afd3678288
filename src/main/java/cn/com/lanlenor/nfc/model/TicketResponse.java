/*
 * Public fields with no accessors; the page numbers are int here, unlike the Strings in the
 * request.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class TicketResponse extends Response {

	private static final long serialVersionUID = 1L;

	public int currentPage;
	public List<Ticket> ticketList;
	public int totalPage;
}
