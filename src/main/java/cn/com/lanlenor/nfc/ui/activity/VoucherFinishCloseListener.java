package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

/**
 * Closing the voucher-finish screen first runs notifyVoucherEvent and only then finishes the
 * activity.
 */
class VoucherFinishCloseListener implements View.OnClickListener {

    final VoucherFinishActivity activity;

    VoucherFinishCloseListener(VoucherFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.notifyVoucherEvent();

        activity.finish();
    }
}
