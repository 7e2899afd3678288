/*
 * Builds, once at class load, a fixed two-entry e array holding an ix and an iy instance.
 */
package com.google.android.gms.common;

final class iw {
   static final e[] a;

   static {
      e[] values = new e[]{new ix(e.a("")), new iy(e.a(""))};
      a = values;
   }
}
