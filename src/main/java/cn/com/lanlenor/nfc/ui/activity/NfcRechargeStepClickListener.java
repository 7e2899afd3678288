package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcRechargeStepClickListener implements View.OnClickListener {
  final NfcRechargeActivity activity;

  NfcRechargeStepClickListener(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  /**
   * Always shows step 4, regardless of the current step.
   */
  @Override
  public void onClick(View view) {
    activity.showStep(4);
  }
}
