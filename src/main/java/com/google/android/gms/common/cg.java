/*
 * Static array a holds a ch and a ci, each built from an e.a result.
 */
package com.google.android.gms.common;

final class cg {
    static final e[] a = new e[]{new ch(e.a("")), new ci(e.a(""))};
}
