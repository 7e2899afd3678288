/*
 * Each click calls readChanelType on the activity; the clicked view is not consulted.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NfcReLoadClickListener implements OnClickListener {
  final NfcReLoadActivity activity;

  NfcReLoadClickListener(NfcReLoadActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    activity.readChanelType();
  }
}
