package cn.com.lanlenor.nfc.exception;

/**
 * A request failed on the way to or from the server; the message is shown as it is.
 */
public class NetworkException extends Exception {

    private static final long serialVersionUID = 1L;

    private int errorCode;

    public NetworkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
