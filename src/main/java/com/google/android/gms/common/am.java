/*
 * Holds one shared two-element e array, built when the class initializes.
 */
package com.google.android.gms.common;

final class am {
   static final e[] a = new e[]{new an(e.a("")), new ao(e.a(""))};
}
