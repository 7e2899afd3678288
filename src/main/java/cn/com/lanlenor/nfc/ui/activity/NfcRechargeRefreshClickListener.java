package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcRechargeRefreshClickListener implements View.OnClickListener {
  final NfcRechargeActivity activity;

  NfcRechargeRefreshClickListener(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  /**
   * Refresh also calls onCardReadReady, the same as action, cancel and reload.
   */
  @Override
  public void onClick(View view) {
    activity.onCardReadReady();
  }
}
