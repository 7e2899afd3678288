/*
 * Holds a fixed two-element array of e instances, created once at class initialization.
 */
package com.google.android.gms.common;

final class ec {
    static final e[] a = {new ed(e.a("")), new ee(e.a(""))};
}
