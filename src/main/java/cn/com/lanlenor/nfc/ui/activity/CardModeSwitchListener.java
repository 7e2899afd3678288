/*
 * Persists the card mode switch: each change of the checked state is saved through AppStore's
 * shared instance as the show-card-window setting.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.widget.CompoundButton;

import cn.com.lanlenor.nfc.service2.AppStore;

class CardModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
  private final CardModeActivity activity;

  CardModeSwitchListener(CardModeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Both branches store the new state, so on saves true and off saves false.
    if (isChecked) {
      AppStore.getInstance().saveShowCardWindow(true);
    } else {
      AppStore.getInstance().saveShowCardWindow(false);
    }
  }
}
