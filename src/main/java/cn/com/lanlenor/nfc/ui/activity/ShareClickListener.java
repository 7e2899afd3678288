/*
 * Opens bonus point settings on the CardManagerActivity held by the CardItemClickListener that
 * created this listener.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
  private final CardItemClickListener outer;

  ShareClickListener(CardItemClickListener outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View v) {
    outer.activity.openBonusPointSettings();
  }
}
