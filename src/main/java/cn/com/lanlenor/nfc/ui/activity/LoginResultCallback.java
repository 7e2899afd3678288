/*
 * When a name is picked, puts it into the login input, copies it into loginName, and then calls
 * showDropDown(1).
 */
package cn.com.lanlenor.nfc.ui.activity;

import cn.com.lanlenor.nfc.utils.StringSelectCallback;

class LoginResultCallback implements StringSelectCallback {
  final LoginActivity activity;

  LoginResultCallback(LoginActivity activity) {
    this.activity = activity;
  }

  public void onSelect(String name) {
    activity.loginNameInput.setText(name);
    activity.loginName = name;
    activity.showDropDown(1);
  }
}
