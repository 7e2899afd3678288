package cn.com.lanlenor.nfc.event;

/**
 * A pay action on the recharge screen: either a pay request in a pay mode (0 pays at once, any
 * other mode first asks for a verify code), or the confirmation with the verify code.
 */
public class PayActionEvent {

    private boolean payRequested;
    private int payMode;
    private boolean confirmRequested;
    private String verifyCode;

    public PayActionEvent(int payMode) {
        this.payRequested = true;
        this.payMode = payMode;
    }

    public PayActionEvent(String verifyCode) {
        this.confirmRequested = true;
        this.verifyCode = verifyCode;
    }

    public boolean isPayRequested() {
        return payRequested;
    }

    public int getPayMode() {
        return payMode;
    }

    public boolean isConfirmRequested() {
        return confirmRequested;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
