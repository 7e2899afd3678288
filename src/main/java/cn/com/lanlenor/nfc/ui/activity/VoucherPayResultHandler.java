package cn.com.lanlenor.nfc.ui.activity;

import android.os.Handler;
import android.os.Message;

import cn.com.lanlenor.nfc.model.VoucherEvent;

class VoucherPayResultHandler extends Handler {

    final VoucherPayActivity activity;

    VoucherPayResultHandler(VoucherPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a VoucherEvent. Its card and pay mode are overwritten from orderInfo
        // before readChanelType runs.
        activity.voucher = (VoucherEvent) msg.obj;
        activity.voucher.card = activity.orderInfo.cardNo;
        activity.voucher.payMode = activity.orderInfo.txnType;
        activity.readChanelType();
    }
}
