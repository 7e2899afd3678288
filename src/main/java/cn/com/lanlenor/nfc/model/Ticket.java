package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

/**
 * One trial or coupon ticket; state 1 usable, 2 exchanged.
 */
public class Ticket implements Serializable {

	private static final long serialVersionUID = 1L;

	public String expiryDate;
	public String hostFlowNo;
	public String issueAmt;
	public String issueNo;
	public int state;
	public String ticketType;
}
