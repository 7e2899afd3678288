/*
 * On click, closes the given popup window and makes ChoiceBluetoothActivity's choiceBt and
 * bluetoothAgain views visible.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ChoiceBluetoothShowClickListener implements View.OnClickListener {
  private final ChoiceBluetoothActivity activity;
  private final PopupWindow window;

  ChoiceBluetoothShowClickListener(ChoiceBluetoothActivity activity, PopupWindow window) {
    this.activity = activity;
    this.window = window;
  }

  @Override
  public void onClick(View v) {
    window.dismiss();
    // Both views are switched to VISIBLE only after the popup is gone.
    activity.choiceBt.setVisibility(View.VISIBLE);
    activity.bluetoothAgain.setVisibility(View.VISIBLE);
  }
}
