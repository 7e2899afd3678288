/*
 * Holds a static two-element e array with an hm instance and then an hn instance, both created at
 * class initialization.
 */
package com.google.android.gms.common;

final class hl {
    static final e[] a = new e[] {
        new hm(e.a("")),
        new hn(e.a(""))
    };
}
