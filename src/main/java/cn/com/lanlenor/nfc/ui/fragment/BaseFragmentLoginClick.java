/*
 * Opens LoginActivity on each click, with an explicit intent built from the fragment's host
 * activity and started through the fragment.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanlenor.nfc.ui.activity.LoginActivity;

class BaseFragmentLoginClick implements View.OnClickListener {
  final BaseFragment fragment;

  BaseFragmentLoginClick(BaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
    fragment.startActivity(intent);
  }
}
