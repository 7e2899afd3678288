/*
 * Holds one static e array with two entries, an im and an in_2, each constructed from e.a output.
 */
package com.google.android.gms.common;

final class il {
   static final e[] a = new e[]{
      new im(e.a("")), new in_2(e.a(""))
   };
}
