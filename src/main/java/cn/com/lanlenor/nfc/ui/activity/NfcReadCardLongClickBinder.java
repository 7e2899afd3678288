package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcReadCardLongClickBinder implements View.OnLongClickListener {
  final NfcReadCardActivity$$ViewBinder binder;
  final NfcReadCardActivity activity;

  NfcReadCardLongClickBinder(NfcReadCardActivity$$ViewBinder binder, NfcReadCardActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The long-click result is whatever quickCharge returns, so that call decides whether
   * the event is consumed.
   */
  @Override public boolean onLongClick(View view) {
    return activity.quickCharge();
  }
}
