/*
 * Holds one shared two-element e array, built when the class initializes.
 */
package com.google.android.gms.common;

final class aj {
   static final e[] a = new e[]{new ak(e.a("")), new al(e.a(""))};
}
