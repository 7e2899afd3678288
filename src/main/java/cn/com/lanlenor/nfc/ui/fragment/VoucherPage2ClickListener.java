/*
 * Calls the fragment's requestData with type 2 and true on each click, ignoring which view was
 * clicked.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class VoucherPage2ClickListener implements View.OnClickListener {
  final VoucherFragment fragment;

  VoucherPage2ClickListener(VoucherFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.requestData(2, true);
  }
}
