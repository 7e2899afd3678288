/*
 * On a click, starts request number 5 on the activity, whichever view was clicked.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Asks for the refund (request 5) on cancel.
 */
class NfcReLoadCancelClickListener implements OnClickListener {
  final NfcReLoadActivity activity;

  NfcReLoadCancelClickListener(NfcReLoadActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    // The request code is fixed, so every click, including a repeated one, starts the same request
    // again.
    activity.startRequest(5);
  }
}
