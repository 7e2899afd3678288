/*
 * Holds one account as plain strings, the balance included, with a getter and a setter per field
 * and no checks. Because it is Serializable, an instance can travel whole in a Bundle or Intent
 * extra.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

public class AccountInfo implements Serializable {

	/**
	 * Fixed at 1, so serialized forms stay readable when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	private String accountNo;
	private String accstatDesc;
	private String acctypeDesc;
	private String balance;
	private String cardNo;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAccstatDesc() {
		return accstatDesc;
	}

	public void setAccstatDesc(String accstatDesc) {
		this.accstatDesc = accstatDesc;
	}

	public String getAcctypeDesc() {
		return acctypeDesc;
	}

	public void setAcctypeDesc(String acctypeDesc) {
		this.acctypeDesc = acctypeDesc;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
}
