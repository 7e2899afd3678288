/*
 * Starts a recharge for the index fixed at construction, so each clickable item needs its own
 * instance holding its own index.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class BusinessAccessClick implements View.OnClickListener {
  final int index;
  final BusinessFragment fragment;

  BusinessAccessClick(BusinessFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  @Override
  public void onClick(View v) {
    fragment.startRecharge(index);
  }
}
