/*
 * Click listener that opens a caller-supplied intent and then closes the read-card activity.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;

class NfcReadCardIntentClickListener implements View.OnClickListener {
  final NfcReadCardActivity activity;
  final Intent intent;

  NfcReadCardIntentClickListener(NfcReadCardActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  @Override public void onClick(View view) {
    activity.startActivity(intent);
    // Finishing after the start takes this activity off the back stack, so back from the new
    // screen does not return here.
    activity.finish();
  }
}
