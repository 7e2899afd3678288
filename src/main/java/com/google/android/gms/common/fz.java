/*
 * Builds a static three-element e array holding ga, gb and gc, in that order.
 */
package com.google.android.gms.common;

final class fz {
    static final e[] a = {new ga(e.a("")), new gb(e.a("")), new gc(e.a(""))};
}
