/*
 * Consumes any press (ACTION_DOWN) that comes less than one second after the previous press, so
 * the view never sees it. Slower presses and all other touch events pass through.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class BuyVoucherTouchListener
  implements View.OnTouchListener
{
  final BuyVoucherFragment fragment;

  BuyVoucherTouchListener(BuyVoucherFragment paramBuyVoucherFragment)
  {
    this.fragment = paramBuyVoucherFragment;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == 0)
    {
      // The timestamps live on the fragment, so every view sharing that fragment shares one clock.
      // For example, presses at 5000 ms and 5600 ms differ by 600, and the second press is
      // consumed.
      this.fragment.lastClickTime = this.fragment.lastRequestTime;
      this.fragment.lastRequestTime = System.currentTimeMillis();
      if (this.fragment.lastRequestTime - this.fragment.lastClickTime < 1000L)
        return true;
    }
    return false;
  }
}
