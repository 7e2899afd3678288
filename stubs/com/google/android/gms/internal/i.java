// Stand-in for the Google Play services factory of internal.h; compile only.
package com.google.android.gms.internal;

public final class i {

    private static final h INSTANCE = new h();

    public static h a() {
        return INSTANCE;
    }
}
