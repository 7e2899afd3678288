package cn.com.lanlenor.nfc.exception;

/**
 * An APDU exchange with the card failed; wraps the cause.
 */
public class ChannelException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ChannelException(Throwable cause) {
        super(cause);
    }
}
