/*
 * Static array a holds a bi and a bj, each built from an e.a result.
 */
package com.google.android.gms.common;

final class bh {
    static final e[] a = new e[]{new bi(e.a("")), new bj(e.a(""))};
}
