/*
 * Static array a holds a ck and a cl, each built from an e.a result.
 */
package com.google.android.gms.common;

final class cj {
    static final e[] a = new e[]{new ck(e.a("")), new cl(e.a(""))};
}
