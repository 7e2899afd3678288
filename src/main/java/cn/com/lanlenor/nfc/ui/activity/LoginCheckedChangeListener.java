/*
 * Saves the checkbox state through AppStore as the save-user-name setting whenever it changes.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import cn.com.lanlenor.nfc.service2.AppStore;

class LoginCheckedChangeListener implements OnCheckedChangeListener {
  final LoginActivity activity;

  LoginCheckedChangeListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The new checked value is stored as it is, with no comparison to the earlier value.
    AppStore.getInstance().saveNeedSaveUserName(isChecked);
  }
}
