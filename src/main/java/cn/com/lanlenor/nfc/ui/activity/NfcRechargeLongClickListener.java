/*
 * Long-click listener that returns true and does nothing else, so the long press counts as handled
 * and no ordinary click follows it.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcRechargeLongClickListener implements View.OnLongClickListener {
  final NfcRechargeActivity activity;

  NfcRechargeLongClickListener(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onLongClick(View view) {
    return true;
  }
}
