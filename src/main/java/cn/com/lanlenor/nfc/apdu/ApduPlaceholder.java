/*
 * Empty package-private class that declares no fields or methods.
 */
package cn.com.lanlenor.nfc.apdu;

class ApduPlaceholder {
}
