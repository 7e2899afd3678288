/*
 * Holds a fixed two-element array of e instances, created once at class initialization.
 */
package com.google.android.gms.common;

final class dz {
    static final e[] a = {new ea(e.a("")), new eb(e.a(""))};
}
