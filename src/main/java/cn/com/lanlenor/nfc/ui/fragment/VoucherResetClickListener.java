/*
 * On click, issues request 8 and then request 1 on the fragment, in that order, each with true.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class VoucherResetClickListener implements View.OnClickListener {
  final VoucherFragment fragment;

  VoucherResetClickListener(VoucherFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.requestData(8, true);
    fragment.requestData(1, true);
  }
}
