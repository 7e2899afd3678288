/*
 * Debounced settings click handler that ignores which view was tapped. The ButterKnife base class
 * drops repeat taps that come before the pending one has run, so the request is not started twice.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingLogoutClick  extends DebouncingOnClickListener {
  private final SettingFragment$$ViewBinder binder;
  private final SettingFragment fragment;

  SettingLogoutClick(SettingFragment$$ViewBinder binder, SettingFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Starts the logout request (action 2).
   */
  @Override public void doClick(View view) {
    fragment.startRequest(2);
  }
}
