// Stand-in for the ring SDK's Bluetooth error (written from its callers).
package cn.lantafen;

/**
 * Codes: 1 no Bluetooth, 2 not connected, 4 connection failed (one retry is worth it).
 */
public class BleException extends Exception {
    private final int code;

    public BleException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
