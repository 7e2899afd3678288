/*
 * Click listener for NfcReadCardActivity with an empty onClick, so clicks on its view leave the
 * screen unchanged.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcReadCardIdleClickListener implements View.OnClickListener {
  final NfcReadCardActivity activity;

  NfcReadCardIdleClickListener(NfcReadCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
  }
}
