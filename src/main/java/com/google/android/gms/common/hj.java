/*
 * Holds a static one-element e array containing a single hk instance, created when the class
 * initializes.
 */
package com.google.android.gms.common;

final class hj {
    static final e[] a = new e[] {
        new hk(e.a(""))
    };
}
