/*
 * Builds, once at class load, a fixed four-entry e array from ja, jb, jc and jd instances, in that
 * order.
 */
package com.google.android.gms.common;

final class iz {
   static final e[] a;

   static {
      e[] values = new e[]{new ja(e.a("")), new jb(e.a("")), new jc(e.a("")), new jd(e.a(""))};
      a = values;
   }
}
