/*
 * Forwards each accepted click to recharge without looking at the view.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding that starts the recharge.
 */
class NfcReadCardClickListener2 extends DebouncingOnClickListener {
  final NfcReadCardActivity$$ViewBinder binder;
  final NfcReadCardActivity activity;

  NfcReadCardClickListener2(NfcReadCardActivity$$ViewBinder binder, NfcReadCardActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View p0) {
    // Clicks that the debouncing base class filters out never reach this call, so a quick double
    // tap calls recharge only once.
    activity.recharge();
  }

}
