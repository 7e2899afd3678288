/*
 * Debounced settings click handler that forwards taps to the fragment's openFeedback. The
 * ButterKnife base class skips repeat clicks arriving before the previous one has been dispatched.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingFeedbackClick  extends DebouncingOnClickListener {
  private final SettingFragment$$ViewBinder binder;
  private final SettingFragment fragment;

  SettingFeedbackClick(SettingFragment$$ViewBinder binder, SettingFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Passes the tapped view on unchanged to openFeedback.
   */
  @Override public void doClick(View view) {
    fragment.openFeedback(view);
  }
}
