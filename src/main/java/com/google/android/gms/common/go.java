/*
 * Holds a static two-element array of e, filled with a gp and then a gq instance when the class
 * initializes.
 */
package com.google.android.gms.common;

final class go {
    static final e[] a = new e[]{
        new gp(e.a("")),
        new gq(e.a(""))
    };
}
