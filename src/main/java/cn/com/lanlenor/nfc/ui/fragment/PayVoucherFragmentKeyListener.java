/*
 * Key listener that never consumes a key. Returning false lets each key event go on to the view's
 * normal handling.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

class PayVoucherFragmentKeyListener
  implements View.OnKeyListener
{
  final PayVoucherFragment fragment;

  PayVoucherFragmentKeyListener(PayVoucherFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    return false;
  }
}
