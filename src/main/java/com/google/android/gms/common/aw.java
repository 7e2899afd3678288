/*
 * Subclass of ff that passes its bytes to ff's constructor and overrides b().
 */
package com.google.android.gms.common;

final class aw extends ff {
   aw(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return e.a("");
   }
}
