/*
 * Static byte helpers for building and parsing BLE frames: unsigned widening, two-digit hex text
 * and prefix matching.
 */
package cn.lantafen;

public class ByteUtils {
    /**
     * Masking with 255 undoes sign extension, e.g. (byte) -1 becomes 255 and (byte) -112 becomes
     * 144.
     */
    public static int toUnsigned(byte b) {
        return b & 255;
    }

    /**
     * Left-pads the Integer.toHexString result to two lowercase digits: 10 gives "a", then "0a".
     */
    public static String toHexByte(byte value) {
        int originlen = Integer.toHexString(toUnsigned(value)).length();
        String str = Integer.toHexString(toUnsigned(value));
        for (int i = 0; i < 2-originlen; i++) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * The separator goes before every element but the first: {10, -1} with ":" gives "0a:ff".
     */
    public static String joinHex(byte[] array, String splitStr) {
        String retStr = "";
        for (int i = 0; i < array.length; i++) {
            if (retStr != null && retStr.length() > 0) {
                retStr += splitStr;
            }
            retStr += toHexByte(array[i]);
        }
        return retStr;
    }

    /**
     * Returns false when the prefix is longer than the array and true for an empty prefix.
     * Otherwise it compares byte by byte and stops at the first mismatch.
     */
    public static boolean startsWith(byte[] array, byte... prefix) {
        boolean result;
        boolean matched = true;
        int i = prefix.length;
        int j = array.length;
        if (i > j) {
            result = false;
        }
        else {
            int k = prefix.length;
            for (i = 0; ; i++) {
                result = matched;
                if (i < k) {
                    if (array[i] != prefix[i]) {
                        result = false;
                        break;
                    }
                }
                else {
                    break;
                }
            }
        }
        return result;
    }
}
