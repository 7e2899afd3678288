package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * Long press starts the quick charge. The result decides whether the press is consumed.
 */
class NfcReadCardLongClickListener implements OnLongClickListener {
  final NfcReadCardActivity$$ViewBinder binder;
  final NfcReadCardActivity activity;

  NfcReadCardLongClickListener(NfcReadCardActivity$$ViewBinder binder, NfcReadCardActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public boolean onLongClick(View p0) {
    // When true is returned, no click follows the long press. When false is returned, a normal
    // click may still fire.
    return activity.quickCharge();
  }

}
