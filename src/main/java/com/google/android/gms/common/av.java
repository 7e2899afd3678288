/*
 * Holds one shared two-element e array, built when the class initializes.
 */
package com.google.android.gms.common;

final class av {
   static final e[] a = new e[]{new aw(e.a("")), new ax(e.a(""))};
}
