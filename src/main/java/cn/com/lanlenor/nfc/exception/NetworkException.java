package cn.com.lanlenor.nfc.exception;

/**
 * A request or a card transaction failed on the way (the card, repair and wearable errors of a
 * load are NetworkExceptions too); the message is shown as it is.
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
