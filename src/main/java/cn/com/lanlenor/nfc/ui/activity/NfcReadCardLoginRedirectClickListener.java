/*
 * Click listener that starts LoginActivity from NfcReadCardActivity with an intent carrying no
 * extras; the read-card screen is not finished and stays underneath.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;

class NfcReadCardLoginRedirectClickListener implements View.OnClickListener {
  final NfcReadCardActivity activity;

  NfcReadCardLoginRedirectClickListener(NfcReadCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, LoginActivity.class);
    activity.startActivity(intent);
  }
}
