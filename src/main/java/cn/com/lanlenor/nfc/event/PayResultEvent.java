package cn.com.lanlenor.nfc.event;

/**
 * Result of a WeChat payment. The static fields are set by the screen that launches the payment;
 * the event's type is the marker of the screen whose payment succeeded (5 card recharge, 1 voucher
 * list, 2 voucher purchase).
 */
public class PayResultEvent {

    public static int source;
    public static int requestType;
    public static int payType;
    public static String orderId;

    private int type;

    public PayResultEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return type;
    }

    public int getStatus() {
        return type;
    }
}
