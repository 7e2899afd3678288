/*
 * Closes CreditActivity on click and hands result code 99 with an empty Intent back to the screen
 * that started it for a result.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;

class CreditCloseClickListener implements View.OnClickListener {
  private final CreditActivity activity;

  CreditCloseClickListener(CreditActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent resultIntent = new Intent();
    // setResult runs before finish so the code reaches the caller.
    activity.setResult(99, resultIntent);
    activity.finish();
  }
}
