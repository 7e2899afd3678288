/*
 * Holds one static e array of two entries, an hh and an hi, each built from e.a of a string
 * constant.
 */
package com.google.android.gms.common;

final class hg {
    static final e[] a = {
            new hh(e.a("")),
            new hi(e.a("")),
    };
}
