/*
 * Static array a holds a ca and a cb, each built from an e.a result.
 */
package com.google.android.gms.common;

final class bz {
    static final e[] a = new e[]{new ca(e.a("")), new cb(e.a(""))};
}
