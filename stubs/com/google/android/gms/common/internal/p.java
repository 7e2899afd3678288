// Stand-in for Google Play services' argument checks (internal.p); compile only.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class p {

    public static String a(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void a(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
