/*
 * Click listener that, on every click, first runs the activity's back handling and then calls
 * connectShuaShuaDevice, always in that order.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcRechargeBackClickListener implements View.OnClickListener {
  final NfcRechargeActivity activity;

  NfcRechargeBackClickListener(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressed();
    activity.connectShuaShuaDevice();
  }
}
