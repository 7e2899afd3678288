/*
 * Runs a third-party payment for a voucher order inside a web view, then confirms it with the
 * server. initViews copies the OrderInfo extra into a VoucherEvent and loads the order's URL,
 * exposing a JavaScript object named thirdpay. applyStatusBarTint builds requests by task id: 0 is
 * the KCQZF pay request and 1 is the DDCX order query. onSuccess routes each response by its type.
 * The back key starts a query; an order result of 0 leads on to the pay request, and a successful
 * payment opens VoucherFinishActivity with the voucher.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.OrderInfo;
import cn.com.lanlenor.nfc.model.OrderQueryRequest;
import cn.com.lanlenor.nfc.model.OrderQueryResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.model.VoucherPayRequest;
import cn.com.lanlenor.nfc.model.VoucherPayResponse;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.fragment.WebLayout;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dallanex.base.ActivityRequest;
import com.dallanex.base.BaseHttpActivity;

import de.greenrobot.event.EventBus;

public class VoucherPayActivity extends BaseHttpActivity {

    private WebLayout webLayout;
    private WebView webView;
    OrderInfo orderInfo;
    private UserInfo userInfo;
    private IWXAPI wxApi;
    private final int defaultType = 1;
    VoucherEvent voucher;
    Handler handler = new VoucherPayResultHandler(this);

    private void configWebView(WebView webView, String url) {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(
                new VoucherPayJsCallback(this), "thirdpay");
    }

    /**
     * Only a DDCX reply with code 0000 counts. Result 0 leads on to the pay request (task 0) and
     * any other result closes the page; a failed reply shows the server's memo.
     */
    private void handleOrderQuery(IModel response) {
        OrderQueryResponse queryResponse = (OrderQueryResponse)response;
        if ("DDCX".equals(queryResponse.getFunCode())
                && "0000".equals(queryResponse.getRetCode())) {
            if ("0".equals(queryResponse.getResult())) {
                requestData(0);
            } else {
                finish();
            }
        } else {
            showAlertDialog(queryResponse.getMemo(), new VoucherPayCloseListener(this));
        }
    }

    /**
     * On success, the server's code, order id, host flow number and order date replace the
     * voucher's values before it is passed in the voucher extra, and this page closes.
     */
    private void handlePayResponse(IModel response) {
        VoucherPayResponse result = (VoucherPayResponse)response;
        if (result.isSuccess()) {
        BuyVoucherActivity.paySuccess = true;
        Intent msc = new Intent(context, VoucherFinishActivity.class);
        voucher.retCode = result.getRetCode();
        voucher.orderId = result.orderId;
        voucher.hostFlowNo = result.hostFlowNo;
        voucher.orderDate = result.orderDateTime;
        msc.putExtra("voucher", voucher);
        startActivity(msc);
        finish();
        } else {
            showAlertDialog(result.getMemo(), new VoucherPayBackListener(this));
        }
    }

    final void readChanelType() {
        requestData(1);
    }

    /**
     * Builds the order query from the signed-in user's mobile number and the voucher's order id,
     * date and pay mode.
     */
    private ActivityRequest buildQueryTask() {
        OrderQueryRequest queryTask = new OrderQueryRequest();
        queryTask.setFunCode("DDCX");
        queryTask.setCalling(userInfo.getMobileNum());
        queryTask.setOrderId(voucher.orderId);
        queryTask.setOrderDate(voucher.orderDate);
        queryTask.setTxnType(voucher.payMode);
        queryTask.setCalled("SPBMAC");
        return new ActivityRequest(this, queryTask, OrderQueryResponse.class);
    }

    private ActivityRequest buildPayTask() {
        VoucherPayRequest payTask = new VoucherPayRequest();
        payTask.setFunCode("KCQZF");
        payTask.calling = userInfo.getMobileNum();
        payTask.customerId = userInfo.getCustomerId();
        payTask.sessionId = userInfo.getSessionId();
        String cardNUm = voucher.card;
        payTask.cardchkflag = "0";
        // 卡号超过16位时，多出的部分作为校验码
        if (voucher.card.length() > 16) {
            cardNUm = voucher.card.substring(0, 16);
            payTask.cardchkflag = "1";
            payTask.cardchkno = voucher.card.substring(16, voucher.card.length());
        }
        payTask.cardNo = cardNUm;
        payTask.txnType = voucher.payMode;
        payTask.amt = voucher.amt;
        payTask.orderId = voucher.orderId;
        return new ActivityRequest(this, payTask, VoucherPayResponse.class);
    }

    @Override
    protected void initLayout() {
        setContentView(2130968623);
    }

    @Override
    public void handleModel(IModel result, int taskId) {
    }

    @Override
    protected void initViews() {
        BuyVoucherActivity.paySuccess = true;
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("OrderInfo");
        userInfo = AppStore.getInstance().getUserInfo();
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // The voucher starts out with the order's values; handlePayResponse later overwrites its
        // order id and date with the server's.
        voucher = new VoucherEvent();
        voucher.card = orderInfo.cardNo;
        voucher.payMode = orderInfo.txnType;
        voucher.amt = orderInfo.amt;
        voucher.orderId = orderInfo.orderId;
        voucher.orderDate = orderInfo.orderDate;
        voucher.card = orderInfo.cardNo;

        webLayout = new WebLayout(this, orderInfo.url);
        webView = webLayout.getWebView();
        webLayout.setOnKeyListener(new VoucherPayKeyListener(this));
        configWebView(webView, orderInfo.url);
        ((ViewGroup)findViewById(R.id.content_view)).addView(webLayout);
    }

    @Override
    protected void onSuccess(IModel result, int taskId) {
        if (result instanceof VoucherPayResponse) {
            handlePayResponse(result);
        } else if (result instanceof OrderQueryResponse) {
            handleOrderQuery(result);
        }
    }

    @Override
    protected ActivityRequest applyStatusBarTint(int taskId) {
        ActivityRequest request = null;
        if (taskId == 0) {
            request = buildPayTask();
        } else if (taskId == 1) {
            request = buildQueryTask();
        }
        return request;
    }

    @Override
    protected void initTitle() {
        showBarMessage("快充券", new VoucherPayClickListener(this));
    }

    @Override
    protected View createLoadingView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Posts a VoucherEvent each time the page is destroyed, whatever the payment outcome.
        EventBus.getDefault().post(new VoucherEvent());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        boolean ret;
        // Back does not leave the page directly: it queries the order status, and handleOrderQuery
        // then decides whether to pay or to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            readChanelType();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, evt);
        }
        return ret;
    }
}
