/*
 * Holds one static e array of two entries, a gv and a gw, each built from e.a of a string
 * constant.
 */
package com.google.android.gms.common;

final class gu {
    static final e[] a = {
            new gv(e.a("")),
            new gw(e.a("")),
    };
}
