/*
 * Closes the given popup window on click and then calls readChanelType on ChoiceBluetoothActivity.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ChoiceBluetoothDismissClickListener implements View.OnClickListener {
  private final ChoiceBluetoothActivity activity;
  private final PopupWindow window;

  ChoiceBluetoothDismissClickListener(ChoiceBluetoothActivity activity, PopupWindow window) {
    this.activity = activity;
    this.window = window;
  }

  @Override
  public void onClick(View v) {
    // The popup is dismissed before the activity starts its follow-up work.
    window.dismiss();
    activity.readChanelType();
  }
}
