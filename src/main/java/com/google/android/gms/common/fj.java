/*
 * Keeps a static one-element e array holding a single fk built from an e.a result.
 */
package com.google.android.gms.common;

final class fj {
    static final e[] a = new e[]{new fk(e.a(""))};
}
