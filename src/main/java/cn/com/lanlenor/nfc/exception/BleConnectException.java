package cn.com.lanlenor.nfc.exception;

/**
 * The Sharkey wearable could not be reached.
 */
public class BleConnectException extends NetworkException {

    private static final long serialVersionUID = 1L;

    public BleConnectException() {
        super(0, "握奇穿戴连接失败，请检查Sharkey和穿戴设备的连接。");
    }
}
