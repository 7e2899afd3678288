/*
 * Opens UseRuleActivity on each click, with an explicit intent built from the voucher fragment's
 * host activity, started through the fragment and carrying no extras.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanlenor.nfc.ui.activity.UseRuleActivity;

class VoucherRuleClickListener implements View.OnClickListener {
  final VoucherFragment fragment;

  VoucherRuleClickListener(VoucherFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), UseRuleActivity.class);
    fragment.startActivity(intent);
  }
}
