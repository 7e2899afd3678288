/*
 * Describes one voucher payment event as an ORMLite table type, with order, amount, payment mode,
 * points balance, red-package and limit fields held as public strings. The user id is the
 * exception, because its getter reads the current user from AppStore.
 */
package cn.com.lanlenor.nfc.model;

import cn.com.lanlenor.nfc.service2.AppStore;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class VoucherEvent implements Serializable{

	private static final long serialVersionUID = 1L;
		
	public String txnSeqNo;
	public String orderId;
	public String retCode;
	public String payAmt;
	public String url;
	public String payType;
	public String payMode;
	
	
	public String orderDate;
	
	public String orderTime;
	public String txnType;
	
	public String retMsg;
	
	public String card;
	public String amt;	 
	public String integralBalance;
	
	
	public float rate;
	
	public String redPackagFlag;
	public String redPackageTitle;
	
	public String	redPackageContent;
	public String	redPackageImageUrl;
	
	public String	redEnvelopesURL;

	public String HFLimit;
	
	public String cutAmt;
	
	public String hostFlowNo;
	
	public String userid;
	
	public String   redEnvelopesId;
	
	public int index;
	/**
	 * Returns the customer id of the user currently held by AppStore, not the value stored in
	 * userid, so setUserid has no effect on what this returns.
	 */
	public String getUserid() {
		return AppStore.getInstance().getUserInfo().getCustomerId();
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public int id;
	
	
}
