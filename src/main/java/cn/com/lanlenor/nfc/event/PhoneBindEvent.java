package cn.com.lanlenor.nfc.event;

/**
 * Moves the register screen to its second step. Type 1 carries the checked phone number, the SMS
 * code and its sequence number.
 */
public class PhoneBindEvent {

    private int type;
    private String phoneNo;
    private String code;
    private String smsSeq;

    public PhoneBindEvent(int type, String phoneNo, String code, String smsSeq) {
        this.type = type;
        this.phoneNo = phoneNo;
        this.code = code;
        this.smsSeq = smsSeq;
    }

    public int getType() {
        return type;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getCode() {
        return code;
    }

    public String getSmsSeq() {
        return smsSeq;
    }
}
