/*
 * Static array a holds a cq and a cr, each built from an e.a result.
 */
package com.google.android.gms.common;

final class cp {
    static final e[] a = new e[]{new cq(e.a("")), new cr(e.a(""))};
}
