/*
 * Holds CardChecker's result as seven values set once in the constructor and never changed here.
 * Five have getters, and toString exposes all of them for logging. Parameter order matters:
 * balance, sumMoney, cardNo, overdraftBalance, sumMoneyDate, lastRechargeBalance, cardType.
 */
package cn.com.lanlenor.nfc.a.repair;

import cn.com.lanlenor.nfc.apdu.ApduResult;

/**
 * Class: CheckCardResponse
 * Description:验证用户卡返回对象
 */

public class CheckCardResponse implements ApduResult {

    private String balance;


    private String sumMoney;

    /**
     * 卡号
     */
    private String cardNo;

    private String overdraftBalance;

    /**
     * Has no getter, so it is only visible through toString, the same as cardType.
     */
    private String sumMoneyDate;

    private String lastRechargeBalance;
    /**
     * 卡类型
     */
    private int cardType;

    /**
     * Arguments are stored by position without checks, so swapping two String arguments compiles
     * silently. CardChecker relies on this order when it fills the fields.
     */
    public CheckCardResponse(String balance, String  sumMoney,String  cardNo,String overdraftBalance ,String  sumMoneyDate,
                             String lastRechargeBalance,  int cardType) {
        this.balance = balance;
        this.sumMoney = sumMoney;
        this.cardNo = cardNo;
        this.overdraftBalance = overdraftBalance;
        this.sumMoneyDate = sumMoneyDate;
        this.lastRechargeBalance = lastRechargeBalance;
        this.cardType = cardType;
    }

    public String getBalance() {
        return balance;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getOverdraftBalance() {
        return overdraftBalance;
    }

    public String getLastRechargeBalance() {
        return lastRechargeBalance;
    }




    @Override
    public String toString() {
        return "CheckCardResponse{" +
                "mBalance='" + balance + '\'' +
                ", mSumMoney='" + sumMoney + '\'' +
                ", mCardNo='" + cardNo + '\'' +
                ", mOverdraBalance='" + overdraftBalance + '\'' +
                ", mSumMoneyDate='" + sumMoneyDate + '\'' +
                ", mLastRechageBalance='" + lastRechargeBalance + '\'' +
                ", mCardType=" + cardType +
                '}';
    }
}
