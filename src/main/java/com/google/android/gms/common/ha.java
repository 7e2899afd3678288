/*
 * Holds one static e array of two entries, an hb and an hc, each built from e.a of a string
 * constant.
 */
package com.google.android.gms.common;

final class ha {
    static final e[] a = {
            new hb(e.a("")),
            new hc(e.a("")),
    };
}
