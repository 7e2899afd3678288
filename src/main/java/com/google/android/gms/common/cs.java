/*
 * Static array a holds a ct and a cu, each built from an e.a result.
 */
package com.google.android.gms.common;

final class cs {
    static final e[] a = new e[]{new ct(e.a("")), new cu(e.a(""))};
}
