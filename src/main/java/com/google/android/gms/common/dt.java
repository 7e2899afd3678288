/*
 * Holds a fixed two-element array of e instances, created once at class initialization.
 */
package com.google.android.gms.common;

final class dt {
    static final e[] a = {new du(e.a("")), new dv(e.a(""))};
}
