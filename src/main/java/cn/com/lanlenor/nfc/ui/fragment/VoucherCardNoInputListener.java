/*
 * Handles a replacement card number entered for a voucher order. The trimmed input is stored in
 * the fragment's newCardNo. Once it passes the checks, the original order is kept in oldCardOrder
 * and request 5 is started.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import cn.com.lanlenor.nfc.model.OrderInfo;
import cn.com.lanlenor.nfc.utils.FormatUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;

class VoucherCardNoInputListener implements com.gc.materialdesign.b.k {
  final VoucherFragment fragment;
  final OrderInfo info;

  VoucherCardNoInputListener(VoucherFragment fragment, OrderInfo info) {
    this.fragment = fragment;
    this.info = info;
  }

  @Override
  public void a(View view, String input) {
    fragment.newCardNo = input.trim();
    // Inputs shorter than 16 characters are rejected. Only the first 16 are compared with the
    // order's card number, so a 20-character input whose first 16 match still counts as the same
    // card.
    if (fragment.newCardNo.length() >= 16) {
      String concatedCardNo = fragment.newCardNo.substring(0, 16);
      if (FormatUtils.isEmpty(fragment.newCardNo)) {
        fragment.showToast("请填写卡号");
      } else if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
        fragment.showAlertDialog("网络无法连接，请检查你的手机是否联网！");
      } else if (concatedCardNo.equals(info.cardNo)) {
        fragment.showToast("和原卡号一样");
      } else {
        fragment.oldCardOrder = info;
        fragment.requestData(5, true);
      }
    } else {
      fragment.showToast("卡号输入不正确");
    }
  }

  @Override
  public void onClick(View v) {}
}
