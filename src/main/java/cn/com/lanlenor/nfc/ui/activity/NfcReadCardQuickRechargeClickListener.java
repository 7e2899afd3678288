/*
 * Click listener that opens QuickRechargeSettingActivity from NfcReadCardActivity; the read-card
 * screen is not finished, so pressing back from the settings returns to it.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;

class NfcReadCardQuickRechargeClickListener implements View.OnClickListener {
  final NfcReadCardActivity activity;

  NfcReadCardQuickRechargeClickListener(NfcReadCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, QuickRechargeSettingActivity.class);
    activity.startActivity(intent);
  }
}
