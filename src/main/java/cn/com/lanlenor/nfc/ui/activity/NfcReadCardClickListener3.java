/*
 * Calls recharge for each click accepted by the debouncing base class, with the clicked view
 * ignored.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A second debounced binding that starts the recharge.
 */
class NfcReadCardClickListener3 extends DebouncingOnClickListener {
  final NfcReadCardActivity$$ViewBinder binder;
  final NfcReadCardActivity activity;

  NfcReadCardClickListener3(NfcReadCardActivity$$ViewBinder binder, NfcReadCardActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View p0) {
    // Taps that come too quickly after another are dropped before doClick, so a rapid burst leads
    // to a single recharge call.
    activity.recharge();
  }

}
