/*
 * Debounced settings click handler that forwards taps to the fragment's checkUpdate. The
 * ButterKnife base class skips repeat clicks arriving before the previous one has been dispatched,
 * so no second check starts.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingCheckUpdateClick  extends DebouncingOnClickListener {
  private final SettingFragment$$ViewBinder binder;
  private final SettingFragment fragment;

  SettingCheckUpdateClick(SettingFragment$$ViewBinder binder, SettingFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Passes the tapped view on unchanged to checkUpdate.
   */
  @Override public void doClick(View view) {
    fragment.checkUpdate(view);
  }
}
