/*
 * Opens the system NFC settings screen through its action string and then closes the dialog; the
 * activity is not finished, so it is still there when the user comes back.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class NfcSettingsClickListener implements OnClickListener {
  final NfcBaseActivity activity;

  NfcSettingsClickListener(NfcBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent("android.settings.NFC_SETTINGS");
    activity.startActivity(intent);
    activity.dismissDialog();
  }
}
