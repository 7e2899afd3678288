// Stand-in for the ring SDK's card error (written from its callers).
package cn.lantafen;

public class CardException extends Exception {
    public CardException(BleException cause) {
        super(cause.getMessage(), cause);
    }

    public CardException(int code, String message) {
        super(message);
    }
}
