/*
 * Click listener that calls NfcRechargeActivity.onCardReadReady on every click, the same call the
 * cancel and reload listeners make.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcRechargeActionClickListener implements View.OnClickListener {
  final NfcRechargeActivity activity;

  NfcRechargeActionClickListener(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onCardReadReady();
  }
}
