/*
 * Static array a holds a br and a bs, each built from an e.a result.
 */
package com.google.android.gms.common;

final class bq {
    static final e[] a = new e[]{new br(e.a("")), new bs(e.a(""))};
}
