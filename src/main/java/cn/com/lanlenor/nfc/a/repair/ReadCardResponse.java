/*
 * Holds TransportCardReader's result: the card's money figures, its card number, and the list of
 * transport-card records read from it. Values come only through the eight-argument constructor;
 * the no-argument one leaves every field null and success false.
 */
package cn.com.lanlenor.nfc.a.repair;

import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.model.TransportCard;

import java.util.List;

/**
 * Class: ReadCardResponse
 * Description: 读卡返回结果
 */
public class ReadCardResponse  implements ApduResult {
    private boolean success;
    private String balance;
    private String sumMoney;
    private String overdraftBalance2;
    private String cardNo;
    private String overdraftBalance;
    private List<TransportCard> transportCards;
    private String lastRechargeBalance;

    public ReadCardResponse() {
    }


    /**
     * Parameter order differs from field order. For example, cardNo comes second and sumMoney
     * fourth, so callers must pass by position.
     */
    public ReadCardResponse(boolean success, String balance, String cardNo, String sumMoney, List<TransportCard> transportCards,String overdraftBalance ,String overdraftBalancetwo,String lastRechargeBalance) {
        this.success = success;
        this.balance = balance;
        this.cardNo = cardNo;
        this.sumMoney = sumMoney;
        // Keeps the caller's list reference, so later changes to that list appear through
        // getTransportCards.
        this.transportCards = transportCards;
        this.overdraftBalance=overdraftBalance;
        this.overdraftBalance2=overdraftBalancetwo;
        this.lastRechargeBalance=lastRechargeBalance;
    }



    public String getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public List<TransportCard> getTransportCards() {
        return transportCards;
    }
    public String getLastRechargeBalance(){return lastRechargeBalance;}
}
