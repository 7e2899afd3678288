/*
 * Click listener that opens LoginActivity from NfcReadCardActivity with a plain explicit intent,
 * leaving the read-card screen on the back stack beneath it.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;

class NfcReadCardLoginClickListener implements View.OnClickListener {
  final NfcReadCardActivity activity;

  NfcReadCardLoginClickListener(NfcReadCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, LoginActivity.class);
    activity.startActivity(intent);
  }
}
