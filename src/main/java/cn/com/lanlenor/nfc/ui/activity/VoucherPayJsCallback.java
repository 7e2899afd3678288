package cn.com.lanlenor.nfc.ui.activity;

import android.os.Message;
import android.webkit.JavascriptInterface;

import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.webjs.JsPaymentInterface;

class VoucherPayJsCallback implements JsPaymentInterface {

    final VoucherPayActivity activity;

    VoucherPayJsCallback(VoucherPayActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    @Override
    public void callback(String respCode, String respMsg, String amt, String orderId, String txnTime) {
        VoucherEvent voucher = new VoucherEvent();
        //保存返回值
        voucher.retCode = respCode;
        voucher.retMsg = respMsg;
        voucher.amt = amt;
        voucher.orderId = orderId;
        voucher.orderDate = txnTime;
        // The card number comes from the current order, not from the callback arguments.
        voucher.card = activity.orderInfo.cardNo;

        // The result is posted through the activity's handler, so it is handled on that handler's
        // thread and not here.
        Message message = activity.handler.obtainMessage();
        message.obj = voucher;
        message.sendToTarget();
    }
}
