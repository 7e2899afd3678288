package cn.com.lanlenor.nfc.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the voucher-finish messages: what code 1 shows the red-pack popup and then clears
 * hasRedPack. Every other what code is ignored.
 */
class VoucherFinishHandler extends Handler {

    final VoucherFinishActivity activity;

    VoucherFinishHandler(VoucherFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showRedPackPopup();
                //弹窗后重置状态为没有红包状态
                activity.hasRedPack = false;
                break;
        }
    }
}
