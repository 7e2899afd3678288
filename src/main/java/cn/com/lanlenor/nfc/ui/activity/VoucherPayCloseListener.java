/*
 * Close button of the voucher payment screen: each click finishes VoucherPayActivity.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class VoucherPayCloseListener implements View.OnClickListener {

    final VoucherPayActivity activity;

    VoucherPayCloseListener(VoucherPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
