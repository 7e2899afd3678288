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
 * it, and a moment after sendReq posts PayResultEvent(marker) when the order is paid, or
 * PayResultEvent(-2), WeChat's "user cancelled", when it is not.
 */
public final class WXAPIFactory {

    static final int UNPAID = -2;

    /** How long the user takes in WeChat before the result comes back. */
    static final long PAY_TIME_MS = 1000;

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
            public boolean sendReq(final PayReq req) {
                final int marker = takeMarker();
                // The user is in WeChat for a moment; the result is known when they come back.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int result = PaymentLedger.isPaid(req.prepayId) ? marker : UNPAID;
                        EventBus.getDefault().post(new PayResultEvent(result));
                    }
                }, PAY_TIME_MS);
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
