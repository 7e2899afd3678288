/*
 * A debounced click calls showPromptInfo on the activity; DebouncingOnClickListener drops a second
 * click that lands before the first has been handled.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NfcReadCardClickListener extends DebouncingOnClickListener {
  final NfcReadCardActivity$$ViewBinder binder;
  final NfcReadCardActivity activity;

  NfcReadCardClickListener(NfcReadCardActivity$$ViewBinder binder, NfcReadCardActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View p0) {
    activity.showPromptInfo();
  }

}
