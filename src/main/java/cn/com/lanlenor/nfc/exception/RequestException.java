package cn.com.lanlenor.nfc.exception;

/**
 * A server exchange failed: 18008 the request could not be encrypted, 18009 the reply could not be
 * decrypted, 18007 the card balance could not be read during a load. getMessage gives the text
 * shown to the user.
 */
public class RequestException extends Exception {

    private static final long serialVersionUID = 1L;

    private int errorCode;

    public RequestException(int errorCode) {
        super(textOf(errorCode));
        this.errorCode = errorCode;
    }

    private static String textOf(int code) {
        switch (code) {
        case 18007:
            return "读取卡片余额失败。";
        case 18008:
            return "请求数据加密失败，请稍后再试。";
        case 18009:
            return "返回数据解析失败，请稍后再试。";
        default:
            return "网络异常，请稍后再试。";
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Called once the message has been shown; only logs the failure.
     */
    public void release() {
        printStackTrace();
    }
}
