/*
 * Static array a holds a bl and a bm, each built from an e.a result.
 */
package com.google.android.gms.common;

final class bk {
    static final e[] a = new e[]{new bl(e.a("")), new bm(e.a(""))};
}
