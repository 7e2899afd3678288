/*
 * Holds a fixed two-element array of e instances, created once at class initialization.
 */
package com.google.android.gms.common;

final class dw {
    static final e[] a = {new dx(e.a("")), new dy(e.a(""))};
}
