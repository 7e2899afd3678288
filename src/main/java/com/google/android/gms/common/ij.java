/*
 * Holds one static e array with a single entry, an ik constructed from e.a output.
 */
package com.google.android.gms.common;

final class ij {
   static final e[] a = new e[]{
      new ik(e.a(""))
   };
}
