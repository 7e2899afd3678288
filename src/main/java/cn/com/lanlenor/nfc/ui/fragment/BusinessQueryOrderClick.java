/*
 * For a logged-in user, hides the title bar indicator and opens QueryOrderDataActivity with an
 * empty card number and channel type 0. Otherwise it only shows a tip asking the user to log in.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.QueryOrderDataActivity;

class BusinessQueryOrderClick implements View.OnClickListener {
  final BusinessFragment fragment;

  BusinessQueryOrderClick(BusinessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (AppStore.getInstance().isLoggedIn()) {
      fragment.titleBar.setIndicatorVisible(false);
      Intent intent = new Intent(fragment.getActivity(), QueryOrderDataActivity.class);
      intent.putExtra("cardNo", "");
      intent.putExtra("chanel_type", 0);
      fragment.startActivity(intent);
    } else {
      fragment.showTip("请您登录客户端。");
    }
  }
}
