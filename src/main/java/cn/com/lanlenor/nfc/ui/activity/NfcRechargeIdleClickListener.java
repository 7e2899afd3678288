/*
 * Click listener for NfcRechargeActivity with an empty onClick, so clicks on its view change
 * nothing.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcRechargeIdleClickListener implements View.OnClickListener {
  final NfcRechargeActivity activity;

  NfcRechargeIdleClickListener(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
  }
}
