/*
 * Click listener that calls NfcReadCardActivity.onCardReadReady on every click, without passing
 * the clicked view or any data.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcReadCardActionClickListener implements View.OnClickListener {
  final NfcReadCardActivity activity;

  NfcReadCardActionClickListener(NfcReadCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onCardReadReady();
  }
}
