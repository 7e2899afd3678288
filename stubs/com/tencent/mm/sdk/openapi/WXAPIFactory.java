// Stand-in for WeChat pay: no WeChat app here, so every payment answers unpaid unless a test has marked its order paid (standin.pay.PaymentLedger, keyed by the PayReq's prepayId).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelpay.PayReq;

import cn.com.lanlenor.nfc.event.PayFlags;
import cn.com.lanlenor.nfc.event.PayResultEvent;
import de.greenrobot.event.EventBus;
import standin.pay.PaymentLedger;

/**
 * The app hears a payment's result as an EventBus PayResultEvent whose type is the marker of the
 * screen that paid (5 card recharge, 1 voucher list, 2 voucher purchase); each screen sets its
 * marker in PayResultEvent or PayFlags just before sendReq. The stand-in takes that marker, clears
 * it, and after sendReq returns posts PayResultEvent(marker) when the order is paid, or
 * PayResultEvent(-2), WeChat's "user cancelled", when it is not.
 */
public final class WXAPIFactory {

    static final int UNPAID = -2;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                int marker = takeMarker();
                final int result = PaymentLedger.isPaid(req.prepayId) ? marker : UNPAID;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new PayResultEvent(result));
                    }
                });
                return true;
            }
        };
    }

    /** The marker the paying screen set, cleared so the next payment reads its own. */
    private static int takeMarker() {
        int marker = PayResultEvent.source != 0 ? PayResultEvent.source
                : PayResultEvent.requestType != 0 ? PayResultEvent.requestType
                : PayResultEvent.payType != 0 ? PayResultEvent.payType
                : PayFlags.payType;
        PayResultEvent.source = 0;
        PayResultEvent.requestType = 0;
        PayResultEvent.payType = 0;
        PayFlags.payType = 0;
        return marker;
    }
}
