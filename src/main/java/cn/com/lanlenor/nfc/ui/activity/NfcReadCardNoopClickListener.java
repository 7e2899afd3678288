/*
 * Click listener for NfcReadCardActivity whose onClick does nothing, so clicks on its view have no
 * effect.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcReadCardNoopClickListener implements View.OnClickListener {
  final NfcReadCardActivity activity;

  NfcReadCardNoopClickListener(NfcReadCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
  }
}
