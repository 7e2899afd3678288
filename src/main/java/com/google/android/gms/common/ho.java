/*
 * Holds a static two-element e array with an hp instance and then an hq instance, both created at
 * class initialization.
 */
package com.google.android.gms.common;

final class ho {
    static final e[] a = new e[] {
        new hp(e.a("")),
        new hq(e.a(""))
    };
}
