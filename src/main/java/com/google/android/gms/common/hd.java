/*
 * Holds one static e array of two entries, an he and an hf, each built from e.a of a string
 * constant.
 */
package com.google.android.gms.common;

final class hd {
    static final e[] a = {
            new he(e.a("")),
            new hf(e.a("")),
    };
}
