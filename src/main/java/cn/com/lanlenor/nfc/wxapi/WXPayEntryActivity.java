package cn.com.lanlenor.nfc.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.com.lanlenor.nfc.event.PayFlags;
import cn.com.lanlenor.nfc.event.PayResultEvent;
import cn.com.lanlenor.nfc.ui.activity.BaseActivity;
import de.greenrobot.event.EventBus;

/**
 * WeChat starts this screen with the answer to a payment. It posts the PayResultEvent the paying
 * screen waits for and closes: the event's type is the marker that screen set just before sendReq
 * (5 card recharge, 1 voucher list, 2 voucher purchase) when the payment went through, else
 * WeChat's error code (-2 the user cancelled).
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        int marker = takeMarker();
        EventBus.getDefault().post(new PayResultEvent(resp.errCode == 0 ? marker : resp.errCode));
        finish();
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
