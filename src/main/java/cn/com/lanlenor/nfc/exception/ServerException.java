package cn.com.lanlenor.nfc.exception;

/**
 * The server refused a request; the message is shown to the user.
 */
public class ServerException extends Exception {

    private static final long serialVersionUID = 1L;

    public ServerException(String message) {
        super(message);
    }
}
