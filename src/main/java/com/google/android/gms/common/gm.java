/*
 * Holds a static one-element array of e, filled with a gn instance when the class initializes.
 */
package com.google.android.gms.common;

final class gm {
    static final e[] a = new e[]{new gn(e.a(""))};
}
