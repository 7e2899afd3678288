/*
 * Click listener that calls NfcRechargeActivity.readChanelType on every click, without passing the
 * clicked view on.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcRechargeTaskClickListener implements View.OnClickListener {
  final NfcRechargeActivity activity;

  NfcRechargeTaskClickListener(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.readChanelType();
  }
}
