/*
 * Forwards a debounced tap on the get-code button to MobilePayVoucherFragment.getAuthCodeClick,
 * passing the view through.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MobilePayVoucherFragmentFirstClickListener
  extends DebouncingOnClickListener
{
  final MobilePayVoucherFragment fragment;
  final MobilePayVoucherFragment$$ViewBinder binder;

  MobilePayVoucherFragmentFirstClickListener(MobilePayVoucherFragment$$ViewBinder binder, MobilePayVoucherFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    // Quick repeat taps are filtered by the base class, so each burst requests at most one code.
    this.fragment.getAuthCodeClick(view);
  }
}
