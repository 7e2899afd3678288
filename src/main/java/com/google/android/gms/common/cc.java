/*
 * Static array a holds a cd and a ce, each built from an e.a result.
 */
package com.google.android.gms.common;

final class cc {
    static final e[] a = new e[]{new cd(e.a("")), new ce(e.a(""))};
}
