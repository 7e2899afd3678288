package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

/**
 * The link text is fixed when the listener is built and is passed to downloadApk unchanged.
 */
class SettingLinkClickListener implements View.OnClickListener {
  final SettingFragment fragment;
  final String text;

  SettingLinkClickListener(SettingFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  @Override
  public void onClick(View v) {
    fragment.downloadApk(text);
  }
}
