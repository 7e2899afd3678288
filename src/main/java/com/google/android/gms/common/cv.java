/*
 * Static array a holds a cw and a cx, each built from an e.a result.
 */
package com.google.android.gms.common;

final class cv {
    static final e[] a = new e[]{new cw(e.a("")), new cx(e.a(""))};
}
