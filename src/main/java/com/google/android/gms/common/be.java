/*
 * Static array a holds a bf and a bg, each built from an e.a result.
 */
package com.google.android.gms.common;

final class be {
    static final e[] a = new e[]{new bf(e.a("")), new bg(e.a(""))};
}
