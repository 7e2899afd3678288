/*
 * Marker interface with no methods, for whatever a command's run returns.
 */
package cn.com.lanlenor.nfc.apdu;

public interface ApduResult {
}
