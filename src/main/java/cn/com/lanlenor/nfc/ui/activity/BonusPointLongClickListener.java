/*
 * Consumes every long click on its view by returning true, so the view's default long-press
 * behavior does not run.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class BonusPointLongClickListener implements View.OnLongClickListener {
  private final BonusPointPswActivity activity;

  BonusPointLongClickListener(BonusPointPswActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onLongClick(View v) {
    return true;
  }
}
