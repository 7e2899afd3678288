/*
 * Subclass of ff that hands its constructor bytes to ff and overrides b to return the array e.a
 * builds from a string literal.
 */
package com.google.android.gms.common;

final class im extends ff {
   im(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return e.a("");
   }
}
