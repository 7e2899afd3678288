/*
 * Forwards a debounced tap on its bound view to MobilePayVoucherFragment.next, with the view
 * passed along.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MobilePayVoucherFragmentThirdClickListener
  extends DebouncingOnClickListener
{
  final MobilePayVoucherFragment fragment;
  final MobilePayVoucherFragment$$ViewBinder binder;

  MobilePayVoucherFragmentThirdClickListener(MobilePayVoucherFragment$$ViewBinder binder, MobilePayVoucherFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    // Quick repeats are dropped by the base class before this call is made.
    this.fragment.next(view);
  }
}
