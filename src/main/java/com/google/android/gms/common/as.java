/*
 * Holds one shared two-element e array, built when the class initializes.
 */
package com.google.android.gms.common;

final class as {
   static final e[] a = new e[]{new at(e.a("")), new au(e.a(""))};
}
