package cn.com.lanlenor.nfc.event;

import java.util.ArrayList;

/**
 * Moves the find-password screen to its next step. Type 1 carries the login names found for the
 * phone number, the SMS code and its sequence number.
 */
public class AccountEvent {

    private int type;
    private ArrayList<String> nameList;
    private String code;
    private String smsSeq;

    public AccountEvent(int type, ArrayList<String> nameList, String code, String smsSeq) {
        this.type = type;
        this.nameList = nameList;
        this.code = code;
        this.smsSeq = smsSeq;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getNameList() {
        return nameList;
    }

    public String getCode() {
        return code;
    }

    public String getSmsSeq() {
        return smsSeq;
    }
}
