/*
 * Static array a holds a bx and a by, each built from an e.a result.
 */
package com.google.android.gms.common;

final class bw {
    static final e[] a = new e[]{new bx(e.a("")), new by(e.a(""))};
}
