package cn.com.lanlenor.nfc.crypto;

import android.util.Base64;

/**
 * Base64 for the key material of the ciphers.
 */
public abstract class Base64Helper {

    public static byte[] decodeBase64(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
