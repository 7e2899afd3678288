/*
 * Closes the activity's dialog on any click, with no other action, whichever view the listener is
 * attached to.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NfcBaseClickListener implements OnClickListener {
  final NfcBaseActivity activity;

  NfcBaseClickListener(NfcBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.dismissDialog();
  }
}
