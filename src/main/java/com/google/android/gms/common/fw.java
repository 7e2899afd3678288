/*
 * Builds a static two-element e array, holding one fx and one fy, when the class loads.
 */
package com.google.android.gms.common;

final class fw {
    static final e[] a = {new fx(e.a("")), new fy(e.a(""))};
}
