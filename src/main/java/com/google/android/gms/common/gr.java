/*
 * Holds one static e array of two entries, a gs and a gt, each built from e.a of a string
 * constant.
 */
package com.google.android.gms.common;

final class gr {
    static final e[] a = {
            new gs(e.a("")),
            new gt(e.a("")),
    };
}
