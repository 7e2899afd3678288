package cn.com.lanlenor.nfc.exception;

/**
 * Connecting to the card failed: 10001 an I/O error, 10004 any other failure.
 */
public class DeviceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DeviceException(int code) {
        super(code == 10001 ? "卡片连接失败，请重新贴卡。" : "读卡设备异常，请稍后再试。");
    }
}
