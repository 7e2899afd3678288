/*
 * Calls the fragment's reloadOrders on each click, the same call that the voucher pull-to-refresh
 * handler makes.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class VoucherRefreshClickListener implements View.OnClickListener {
  final VoucherFragment fragment;

  VoucherRefreshClickListener(VoucherFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.reloadOrders();
  }
}
