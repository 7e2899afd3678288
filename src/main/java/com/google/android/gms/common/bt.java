/*
 * Static array a holds a bu and a bv, each built from an e.a result.
 */
package com.google.android.gms.common;

final class bt {
    static final e[] a = new e[]{new bu(e.a("")), new bv(e.a(""))};
}
