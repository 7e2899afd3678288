/*
 * Calls the fragment's requestData with type 1 and true on each click, ignoring which view was
 * clicked.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class VoucherPage1ClickListener implements View.OnClickListener {
  final VoucherFragment fragment;

  VoucherPage1ClickListener(VoucherFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.requestData(1, true);
  }
}
