package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

/**
 * Back button of the voucher payment screen: each click finishes VoucherPayActivity.
 */
class VoucherPayBackListener implements View.OnClickListener {

    final VoucherPayActivity activity;

    VoucherPayBackListener(VoucherPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
