package cn.com.lanlenor.nfc.event;

/**
 * Marks which screen launched the WeChat payment (5 = card recharge).
 */
public class PayFlags {

    public static int payType;
}
