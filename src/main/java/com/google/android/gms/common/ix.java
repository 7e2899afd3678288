/*
 * Subclass of ff that hands its bytes to the superclass and overrides b() with its own value.
 */
package com.google.android.gms.common;

final class ix extends ff {
   ix(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return e.a("");
   }
}
