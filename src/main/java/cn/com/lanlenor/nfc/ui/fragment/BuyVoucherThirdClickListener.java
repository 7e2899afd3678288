/*
 * Forwards each click on a bound view to BuyVoucherFragment.onViewClick with the clicked view. The
 * ButterKnife base class drops taps that arrive while an earlier click is still being handled.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyVoucherThirdClickListener extends DebouncingOnClickListener {
  final BuyVoucherFragment fragment;
  final BuyVoucherFragment$$ViewBinder binder;

  BuyVoucherThirdClickListener(BuyVoucherFragment$$ViewBinder paramBuyVoucherFragment$$ViewBinder, BuyVoucherFragment paramBuyVoucherFragment)
  {
    this.binder = paramBuyVoucherFragment$$ViewBinder;
    this.fragment = paramBuyVoucherFragment;
  }

  @Override
  public void doClick(View paramView)
  {
    this.fragment.onViewClick(paramView);
  }
}
