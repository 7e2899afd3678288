/*
 * Holds one shared two-element e array, built when the class initializes.
 */
package com.google.android.gms.common;

final class ap {
   static final e[] a = new e[]{new aq(e.a("")), new ar(e.a(""))};
}
