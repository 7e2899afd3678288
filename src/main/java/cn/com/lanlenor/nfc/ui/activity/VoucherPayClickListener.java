package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

/**
 * Starts the payment step by calling readChanelType on the voucher payment activity each time the
 * bound view is clicked.
 */
class VoucherPayClickListener implements View.OnClickListener {

    final VoucherPayActivity activity;

    VoucherPayClickListener(VoucherPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.readChanelType();
    }
}
