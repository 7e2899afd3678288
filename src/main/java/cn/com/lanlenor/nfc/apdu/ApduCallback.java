/*
 * Listener for a channel's connect progress and for each command's outcome.
 */
package cn.com.lanlenor.nfc.apdu;

public interface ApduCallback {
    void onFinished();

    void onResult(ApduResult result);

    void onError(Exception exception);

    void onConnected(int timeout);

    void onConnecting(int timeout);
}
