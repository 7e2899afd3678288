/*
 * Click listener for NfcRechargeActivity whose onClick holds only a comment, so clicks on its view
 * leave the recharge screen unchanged.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcRechargeNoopClickListener implements View.OnClickListener {
  final NfcRechargeActivity activity;

  NfcRechargeNoopClickListener(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // nothing to do..
  }
}
