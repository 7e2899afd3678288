/*
 * Builds, once at class load, a fixed two-entry e array from an iu and an iv instance.
 */
package com.google.android.gms.common;

final class it {
   static final e[] a;

   static {
      e[] values = new e[]{new iu(e.a("")), new iv(e.a(""))};
      a = values;
   }
}
