package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on an amount item to selectAmtItemClick, which receives the clicked view. Repeat
 * taps are debounced by the base class.
 */
class BuyVoucherSixthClickListener extends DebouncingOnClickListener {
  final BuyVoucherFragment fragment;
  final BuyVoucherFragment$$ViewBinder binder;

  BuyVoucherSixthClickListener(BuyVoucherFragment$$ViewBinder paramBuyVoucherFragment$$ViewBinder, BuyVoucherFragment paramBuyVoucherFragment)
  {
    this.binder = paramBuyVoucherFragment$$ViewBinder;
    this.fragment = paramBuyVoucherFragment;
  }

  @Override
  public void doClick(View paramView)
  {
    this.fragment.selectAmtItemClick(paramView);
  }
}
