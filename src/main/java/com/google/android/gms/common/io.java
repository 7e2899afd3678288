/*
 * Holds one static e array with a single entry, an ip constructed from e.a output.
 */
package com.google.android.gms.common;

final class io {
   static final e[] a = new e[]{
      new ip(e.a(""))
   };
}
