/*
 * Base type for byte-array values: the constructor checks for a 25-byte length and caches a
 * content hash, and equality compares the bytes each subclass returns from a().
 */
package com.google.android.gms.common;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class e {

    private int a;

    protected e(byte[] bytes) {
        boolean z = false;
        if (bytes.length == 25) {
            z = true;
        }
        com.google.android.gms.common.internal.p.a(z, "cert hash data has incorrect length");
        // hashCode stays consistent with equals only when a() returns the same contents as these
        // constructor bytes.
        this.a = Arrays.hashCode(bytes);
    }

    protected static byte[] a(String str) {
        try {
            // ISO-8859-1 maps each char from 0 to 255 to one byte, so a 25-character string yields
            // 25 bytes.
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support ISO-8859-1, so this branch should not be reached.
            throw new AssertionError(e);
        }
    }

    abstract byte[] a();

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof e)) {
            return false;
        }
        return Arrays.equals(a(), ((e) obj).a());
    }

    @Override
    public int hashCode() {
        return this.a;
    }
}
