package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcRechargeStepClickListener implements View.OnClickListener {
  final NfcRechargeActivity activity;

  NfcRechargeStepClickListener(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  /**
   * Asks for the refund (request 4), regardless of the current step.
   */
  @Override
  public void onClick(View view) {
    activity.requestData(4);
  }
}
