/*
 * Calls the fragment's requestData with type 3 and true on each click, ignoring which view was
 * clicked.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class VoucherPage3ClickListener implements View.OnClickListener {
  final VoucherFragment fragment;

  VoucherPage3ClickListener(VoucherFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.requestData(3, true);
  }
}
