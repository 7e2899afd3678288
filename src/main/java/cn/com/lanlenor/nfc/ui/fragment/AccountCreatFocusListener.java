/*
 * Checks the card number through the fragment's checkCardNo when the watched field loses focus,
 * and shows a long toast if the check fails; gaining focus does nothing.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import cn.com.lanlenor.nfc.utils.ToastUtils;

class AccountCreatFocusListener implements View.OnFocusChangeListener {
  final AccountCreatFragment fragment;

  AccountCreatFocusListener(AccountCreatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {
      if (!fragment.checkCardNo())
        ToastUtils.showLongToast(fragment.getActivity(), "请输入正确一卡通卡号!");
    }
  }
}
