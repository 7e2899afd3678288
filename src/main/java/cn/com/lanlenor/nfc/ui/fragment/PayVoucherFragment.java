/*
 * Runs the payment step of a voucher purchase. It reads a VoucherEvent from the fragment arguments
 * and hosts a web page for it with a "thirdpay" JavaScript bridge. queryOrder sends an order
 * query. If the result is "0", the pay request follows. Otherwise the host BuyVoucherActivity is
 * asked to reread the channel type. getRequestInfo turns each request code into its request, and
 * onSuccess sends each reply type to its handler. A successful payment opens VoucherFinishActivity
 * and finishes the host activity.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.OrderQueryRequest;
import cn.com.lanlenor.nfc.model.OrderQueryResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.model.VoucherPayRequest;
import cn.com.lanlenor.nfc.model.VoucherPayResponse;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.BuyVoucherActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherFinishActivity;
import cn.com.lanlenor.nfc.utils.HexUtils;

import com.dallanex.base.BaseHttpFragment;
import com.dallanex.base.FragmentRequest;

/*
 * 购买商城卡或充值卡支付
 */
public class PayVoucherFragment extends BaseHttpFragment {

    private WebView webView;
    private WebLayout webLayout;
    private UserInfo userInfo;
    Handler handler = new PayVoucherFragmentHandler(this);
    /**
     * Read from the "voucher" argument in initViews. Both request builders read from it, and a
     * successful payment writes the order fields back into it before it is passed on.
     */
    VoucherEvent voucherEvent;

    /**
     * These codes go to requestData and come back through getRequestInfo, which maps them to
     * builders.
     */
    private final int queryOrderCode = 1; //查询订单
    private final int payCode = 2; //支付

    /**
     * 设置js监听
     */
    private void setupWebView(WebView webView, String url) {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts in the page can call the callback object's exposed methods under the name
        // "thirdpay".
        webView.addJavascriptInterface(new PayVoucherFragmentPaymentCallback(this), "thirdpay");
    }

    /**
     * 查询订单响应数据处理
     */
    private void handleOrderQueryResponse(IModel model) {
        OrderQueryResponse orderQueryResponse = (OrderQueryResponse) model;
        // Only a "DDCX" reply with return code "0000" continues. A result of "0" triggers the pay
        // request. Any other result calls readChanelType, but only when the host is
        // BuyVoucherActivity, and otherwise does nothing.
        if ("DDCX".equals(orderQueryResponse.getFunCode())  && "0000".equals(orderQueryResponse.getRetCode())) {
            if ("0".equals(orderQueryResponse.getResult())) {
                requestData(payCode, true);
            } else {
                if (getActivity() instanceof BuyVoucherActivity) {
                    ((BuyVoucherActivity) getActivity()).readChanelType();
                }
            }

        } else {
            // A non-success reply shows the server's memo text.
            showAlertDialog(orderQueryResponse.getMemo());
        }
    }

    /**
     * 支付响应数据处理
     */
    private void handlePayResponse(IModel model) {
        VoucherPayResponse voucherPayResponse = (VoucherPayResponse) model;
        // On success, the event receives retCode, orderId and order time, and is forwarded as the
        // "voucher" extra. Finishing the host activity removes the pay page from the back stack.
        if (voucherPayResponse.isSuccess()) {
            Intent intent = new Intent(getActivity(), VoucherFinishActivity.class);
            voucherEvent.retCode = voucherPayResponse.getRetCode();
            voucherEvent.orderId = voucherPayResponse.orderId;
            voucherEvent.orderDate = voucherPayResponse.orderDateTime;
            intent.putExtra("voucher", voucherEvent);
            startActivity(intent);
            getActivity().finish();
        } else {
            showAlert(voucherPayResponse.getMemo(), new PayVoucherFragmentFinishListener(this)) ;
        }
    }

    /**
     * 构建购买商城卡或充值卡（卡密支付）请求信息
     */
    private FragmentRequest buildVoucherPayRequest() {
        VoucherPayRequest voucherPayRequest = new VoucherPayRequest();
        voucherPayRequest.setFunCode("KCQZF");
        voucherPayRequest.calling = userInfo.getMobileNum();
        voucherPayRequest.customerId = userInfo.getCustomerId();
        voucherPayRequest.sessionId = userInfo.getSessionId();
        String card = voucherEvent.card;
        voucherPayRequest.cardchkflag = "0";
        // Cards longer than 16 characters are split. For example, "ABCDEFGHIJKLMNOPQRST" sends
        // cardNo "ABCDEFGHIJKLMNOP", cardchkno "QRST" and flag "1". Cards of 16 characters or
        // fewer are sent whole with flag "0" and no cardchkno.
        if (voucherEvent.card.length() > 16) {
            card = voucherEvent.card.substring(0, 16);
            voucherPayRequest.cardchkflag = "1";
            voucherPayRequest.cardchkno = voucherEvent.card.substring(16, voucherEvent.card.length());
        }
        voucherPayRequest.cardNo = card;
        voucherPayRequest.txnType = voucherEvent.payMode;
        voucherPayRequest.orderDate = voucherEvent.orderDate;
        // The amount is passed through HexUtils.yuanToFenString before it is sent.
        voucherPayRequest.amt = HexUtils.yuanToFenString(voucherEvent.amt);
        voucherPayRequest.orderId = voucherEvent.orderId;
        return new FragmentRequest(this, voucherPayRequest, VoucherPayResponse.class);
    }

    /**
     * 构建查询订单请求信息
     */
    private FragmentRequest buildOrderQueryRequest() {
        OrderQueryRequest orderQueryRequest = new OrderQueryRequest();
        orderQueryRequest.setFunCode("DDCX");
        orderQueryRequest.setCalling(userInfo.getMobileNum());
        orderQueryRequest.setOrderId(voucherEvent.orderId);
        orderQueryRequest.setOrderDate(voucherEvent.orderDate);
        orderQueryRequest.setTxnType(voucherEvent.payMode);
        // The called field is always the fixed value "SPDEMO".
        orderQueryRequest.setCalled("SPDEMO");
        return new FragmentRequest(this, orderQueryRequest, OrderQueryResponse.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_voucher;
    }

    @Override
    protected void initViews(View view) {
        userInfo = AppStore.getInstance().getUserInfo();
        // The arguments must contain a serializable "voucher" entry. Its url is used just below.
        voucherEvent = (VoucherEvent) getArguments().getSerializable("voucher");

        webLayout = new WebLayout(getActivity(), voucherEvent.url);
        webView = webLayout.getWebView();
        // The key listener is set on the inner WebView that WebLayout creates, not on the layout
        // itself.
        webView.setOnKeyListener(new PayVoucherFragmentKeyListener(this));

        setupWebView(webView, voucherEvent.url);

        ViewGroup webContainer = (ViewGroup) view.findViewById(R.id.layout_pay_web);
        // The WebLayout is added into R.id.layout_pay_web, so the page appears inside this
        // fragment's layout.
        webContainer.addView(webLayout);

    }

    @Override
    protected void initData() {

    }

    public void queryOrder() {
        requestData(queryOrderCode, true);
    }

    @Override
    protected void onSuccess(IModel model, int requestCode) {
        // These are two separate checks. A reply of neither type is ignored.
        if (model instanceof OrderQueryResponse) {
            handleOrderQueryResponse(model);
        }
        if (model instanceof VoucherPayResponse) {
            handlePayResponse(model);
        }
    }

    @Override
    protected FragmentRequest getRequestInfo(int requestCode) {
        // An unknown request code returns null.
        FragmentRequest fragmentRequest = null;
        if (requestCode == queryOrderCode) {
            fragmentRequest = buildOrderQueryRequest();
        } else if (requestCode == payCode) {
            fragmentRequest = buildVoucherPayRequest();
        }

        return fragmentRequest;
    }

}
