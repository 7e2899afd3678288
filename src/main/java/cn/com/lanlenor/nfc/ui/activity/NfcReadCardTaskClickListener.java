/*
 * Click listener that hands every click on its view to NfcReadCardActivity.goRecharge, passing no
 * view or data along.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcReadCardTaskClickListener implements View.OnClickListener {
  final NfcReadCardActivity activity;

  NfcReadCardTaskClickListener(NfcReadCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.goRecharge();
  }
}
