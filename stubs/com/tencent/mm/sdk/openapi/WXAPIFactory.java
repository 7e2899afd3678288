// Stand-in for WeChat pay: no WeChat app here, so every payment answers unpaid unless a test has marked its order paid (standin.pay.PaymentLedger, keyed by the PayReq's prepayId).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import standin.pay.PaymentLedger;

/**
 * WeChat answers a payment by starting the paying app's entry activity
 * (&lt;app package&gt;.wxapi.WXPayEntryActivity) with the pay response in its intent; the activity
 * hands that intent to handleIntent, which delivers the response to its onResp. A moment after
 * sendReq the stand-in answers errCode 0 when the order is paid, or -2, "user cancelled", when it
 * is not.
 */
public final class WXAPIFactory {

    static final int PAID = 0;

    static final int UNPAID = -2;

    /** The intent extra that carries the pay response's errCode. */
    static final String EXTRA_PAY_ERR_CODE = "standin.wechat.pay.errCode";

    /** How long the user takes in WeChat before the result comes back. */
    static final long PAY_TIME_MS = 1000;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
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
                // The user is in WeChat for a moment; the result is known when they come back.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String app = context.getPackageName();
                        context.getApplicationContext().startActivity(new Intent()
                                .setClassName(app, app + ".wxapi.WXPayEntryActivity")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(EXTRA_PAY_ERR_CODE, PaymentLedger.isPaid(req.prepayId) ? PAID : UNPAID));
                    }
                }, PAY_TIME_MS);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(EXTRA_PAY_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_PAY_ERR_CODE, UNPAID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
