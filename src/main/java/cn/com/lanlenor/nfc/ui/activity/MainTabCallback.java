/*
 * Passes each bottom bar change on to applyStatusBarTint with the new tab index unchanged.
 */
package cn.com.lanlenor.nfc.ui.activity;

import cn.com.lanlenor.nfc.ui.widget.BottomChangedListener;

class MainTabCallback implements BottomChangedListener {
  final MainActivity activity;

  MainTabCallback(MainActivity activity) {
    this.activity = activity;
  }

  public void onBottomChanged(int index) {
    activity.applyStatusBarTint(index);
  }
}
