/*
 * Routes a click to CardModeActivity.onClick with the clicked view, so that one method tells the
 * buttons apart; Butter Knife's base class drops rapid repeat clicks.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardModeSecondClickListener extends DebouncingOnClickListener {
  private final CardModeActivity$$ViewBinder binder;
  private final CardModeActivity activity;

  CardModeSecondClickListener(CardModeActivity$$ViewBinder binder, CardModeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
