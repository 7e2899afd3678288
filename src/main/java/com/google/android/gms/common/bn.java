/*
 * Static array a holds a bo and a bp, each built from an e.a result.
 */
package com.google.android.gms.common;

final class bn {
    static final e[] a = new e[]{new bo(e.a("")), new bp(e.a(""))};
}
