/*
 * Builds a static one-element e array holding an fv, shared package-wide.
 */
package com.google.android.gms.common;

final class fu {
    static final e[] a = {new fv(e.a(""))};
}
