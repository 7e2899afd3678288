/*
 * Click listener that closes the PopupWindow it was given. The activity reference is stored but
 * unused, so a click only dismisses that popup and changes nothing else.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class NfcReadCardDismissClickListener implements View.OnClickListener {
  final NfcReadCardActivity activity;
  final android.widget.PopupWindow window;

  NfcReadCardDismissClickListener(NfcReadCardActivity activity,
      android.widget.PopupWindow window) {
    this.activity = activity;
    this.window = window;
  }

  @Override
  public void onClick(View view) {
    window.dismiss();
  }
}
