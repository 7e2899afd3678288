/*
 * Holds one static e array of two entries, a gy and a gz, each built from e.a of a string
 * constant.
 */
package com.google.android.gms.common;

final class gx {
    static final e[] a = {
            new gy(e.a("")),
            new gz(e.a("")),
    };
}
