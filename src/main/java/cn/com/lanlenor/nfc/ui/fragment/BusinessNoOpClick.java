/*
 * Click listener whose onClick does nothing, so a view given it accepts taps with no action
 * following.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class BusinessNoOpClick implements View.OnClickListener {
  final BusinessFragment fragment;

  BusinessNoOpClick(BusinessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // do nothing;
  }
}
