/*
 * Returning true consumes every long press on the view and does nothing else, so no default
 * long-press action follows.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

class LoginLongClickListener implements OnLongClickListener {
  final LoginActivity activity;

  LoginLongClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public boolean onLongClick(View v) {
    return true;
  }

}
