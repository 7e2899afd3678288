/*
 * Click listener that calls NfcRechargeActivity.onCardReadReady on every click, matching the
 * action and cancel listeners.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcRechargeReloadClickListener implements View.OnClickListener {
  final NfcRechargeActivity activity;

  NfcRechargeReloadClickListener(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onCardReadReady();
  }
}
