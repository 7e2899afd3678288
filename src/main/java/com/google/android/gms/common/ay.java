/*
 * Holds one shared two-element e array, built when the class initializes.
 */
package com.google.android.gms.common;

final class ay {
   /**
    * Being final fixes only the reference; package code can still replace elements.
    */
   static final e[] a = new e[]{new az(e.a("")), new ba(e.a(""))};
}
