/*
 * Holds one shared two-element e array, built when the class initializes.
 */
package com.google.android.gms.common;

final class ag {
   static final e[] a = new e[]{new ah(e.a("")), new ai(e.a(""))};
}
