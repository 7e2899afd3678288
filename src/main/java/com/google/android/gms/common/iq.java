/*
 * Builds, once at class load, a fixed two-entry e array from an ir and an is instance.
 */
package com.google.android.gms.common;

final class iq {
   static final e[] a;

   static {
      e[] values = new e[]{new ir(e.a("")), new is(e.a(""))};
      a = values;
   }
}
