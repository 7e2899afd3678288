/*
 * Debounced settings click handler that forwards taps to the fragment's openAboutUs. The
 * ButterKnife base class skips repeat clicks arriving before the previous one has been dispatched.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingAboutClick  extends DebouncingOnClickListener {
  private final SettingFragment$$ViewBinder binder;
  private final SettingFragment fragment;

  SettingAboutClick(SettingFragment$$ViewBinder binder, SettingFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Passes the tapped view on unchanged to openAboutUs.
   */
  @Override public void doClick(View view) {
    fragment.openAboutUs(view);
  }
}
