/*
 * Click listener for NfcReadCardActivity whose onClick body is empty, so clicks on its view change
 * nothing.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcReadCardEmptyClickListener implements View.OnClickListener {
  final NfcReadCardActivity activity;

  NfcReadCardEmptyClickListener(NfcReadCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
  }
}
