package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click binding for the quick recharge setting. The debouncing base drops repeat taps until the
 * next frame.
 */
class SettingQuickSettingClickListener extends DebouncingOnClickListener {
  private final SettingFragment$$ViewBinder binder;
  private final SettingFragment fragment;

  SettingQuickSettingClickListener(SettingFragment$$ViewBinder binder, SettingFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.openQuickSetting(view);
  }
}
