/*
 * Forwards a debounced tap on its bound view to MobilePayVoucherFragment.reFresh, passing the
 * tapped view.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MobilePayVoucherFragmentSecondClickListener
  extends DebouncingOnClickListener
{
  final MobilePayVoucherFragment fragment;
  final MobilePayVoucherFragment$$ViewBinder binder;

  MobilePayVoucherFragmentSecondClickListener(MobilePayVoucherFragment$$ViewBinder binder, MobilePayVoucherFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    // Rapid repeat taps never reach reFresh, because the debouncing base class ignores them.
    this.fragment.reFresh(view);
  }
}
