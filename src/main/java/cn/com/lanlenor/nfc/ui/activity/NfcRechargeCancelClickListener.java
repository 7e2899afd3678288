/*
 * Click listener whose only step is calling NfcRechargeActivity.onCardReadReady, the same call the
 * action and reload listeners make.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcRechargeCancelClickListener implements View.OnClickListener {
  final NfcRechargeActivity activity;

  NfcRechargeCancelClickListener(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onCardReadReady();
  }
}
