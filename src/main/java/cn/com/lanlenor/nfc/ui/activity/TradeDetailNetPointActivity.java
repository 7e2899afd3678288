/*
 * Shows a single TransInfo passed as the "transInfo" extra and offers a refund for it. initData
 * copies the TransInfo fields into the text views and keeps the object. The refund button's
 * listener, set in initViews, runs a RequestTask with REFUND and this activity as callback. For
 * that code, sendRequest builds a RefundRequest from the kept TransInfo and sends it through
 * AppStore. handleResponse then shows a toast, posts a list refresh event and closes on success,
 * or shows the server memo otherwise.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.QueryListRefreshEvent;
import cn.com.lanlenor.nfc.exception.NetworkException;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.RefundRequest;
import cn.com.lanlenor.nfc.model.RefundResponse;
import cn.com.lanlenor.nfc.model.TransInfo;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.ByteUtils;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class TradeDetailNetPointActivity extends NfcBaseActivity implements RequestCallback {
    /**
     * Request code handed to RequestTask and matched again in sendRequest.
     */
    private static final int REFUND = 4;
    @Bind(R.id.trade_time)
    TextView tradeTime;
    @Bind(R.id.trade_money)
    TextView tradeMoney;
    @Bind(R.id.trade_cardno)
    TextView tradeCardNo;
    @Bind(R.id.trade_orderid)
    TextView tradeOrderId;
    @Bind(R.id.trade_state)
    TextView tradeState;
    @Bind(R.id.netpoint_money_from)
    TextView moneyFrom;
    @Bind(R.id.netpoint_money_status)
    TextView moneyStatus;
    private String optState;
    /**
     * Set in initData and read by sendRequest, so a refund can only be built after initData has
     * run.
     */
    private TransInfo transInfo;

    @Override
    protected void initTitle() {
        setTitleBar("交易记录");
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Both the extras and the "transInfo" entry must be present, since each is dereferenced
        // directly.
        transInfo = (TransInfo) intent.getExtras().get("transInfo");
        optState = transInfo.getOptState();
        tradeTime.setText(transInfo.getInTime());
        moneyFrom.setText(ByteUtils.getPayTypeName(transInfo.getTxnType()));
        tradeCardNo.setText(transInfo.getCardNo());
        tradeMoney.setText(ByteUtils.fenToYuan(transInfo.getAmt()));
        tradeOrderId.setText(transInfo.getOrderId());
        // The status text comes from getRechargeStateText, so unknown codes show "- -".
        moneyStatus.setText(getRechargeStateText(transInfo.getOptState()));
        // The separate trade_state view is always cleared to an empty string.
        tradeState.setText("");

    }

    @Override
    public Class getTargetActivity() {
        return TradeDetailNetPointActivity.class;
    }

    @Override
    public void sendRequest(int requestCode) {
        // Only REFUND builds a request; any other code does nothing.
        switch (requestCode) {
            case REFUND: {
                UserInfo userInfo = AppStore.getInstance().getUserInfo();
                String time[] = DateHelper.getDateTimeParts();
                RefundRequest refundRequest = new RefundRequest();
                refundRequest.setFunCode("TK");
                refundRequest.setReqDate(time[0]);
                refundRequest.setReqTime(time[1]);
                refundRequest.setCalling(userInfo.getMobileNum());
                // The order date, id and type identify the order to refund and come straight from
                // transInfo.
                refundRequest.setOrderDate(transInfo.getOrderDate());
                refundRequest.setOrderId(transInfo.getOrderId());
                refundRequest.setTxnType(transInfo.getTxnType());
                refundRequest.setCalled("SPBMAC");

                AppStore.getInstance().sendRequestAsync(refundRequest, requestCode, RefundResponse.class, this);
            }
        }
    }

    @Override
    public void handleResponse(IModel model, int requestCode) {
        if (model != null) {
            if (model instanceof RefundResponse) {
                RefundResponse payResult = (RefundResponse) model;
                // Success needs funCode "TK" and retCode "0000"; the screen then finishes without
                // setting a result.
                if ("TK".equals(payResult.getFunCode())
                        && "0000".equals(payResult.getRetCode())) {//退款成功
                    ToastUtils.showLongToast(TradeDetailNetPointActivity.this, "已成功发起退款");
                    EventBus.getDefault().post(new QueryListRefreshEvent());
                    finish();
                } else {//退款失败，弹出对话框
                    showErrorDialog(payResult.getMemo());
                }
            }

        }


    }

    @Override
    public void handleError(Exception error, int requestCode) {
        // NetworkException messages are shown as they are; other errors get the generic network
        // text.
        if (error instanceof NetworkException) {
            showErrorDialog(error.getMessage());
        } else {
            showErrorDialog("网络异常，请稍后再试。");
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        setContentView(R.layout.fragment_tradedetail_netpoint);
    }

    @Override
    public void showProgress(int requestCode) {
        // The refund message is used for every code, since REFUND is the only request this screen
        // makes.
        showLoadingDialog("正在发起退款，请稍后...");
    }

    /**
     * Maps recharge optState codes 11, 12, 13, 15 and 16 to status text and returns "- -" for any
     * other code; currentState must not be null. Example: "15" returns the pending-refund text.
     */
    public String getRechargeStateText(String currentState) {
        String result = "";
        if (currentState.equals("11")) {
            result = "充值成功";
        } else if (currentState.equals("12")) {
            result = "已退款";
        } else if (currentState.equals("13")) {
            result = "交易中";
        } else if (currentState.equals("15")) {
            result = "待退款";
        } else if (currentState.equals("16")) {
            result = "待补充值";
        } else {
            result = "- -";
        }
        return result;
    }


    @Override
    public void handleModel(IModel model, int requestCode) {
        // Each model goes to the base class's handleSessionTimeout.
        handleSessionTimeout(model);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The refund button sends REFUND.
        findViewById(R.id.trade_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a fresh RequestTask with this activity as its callback.
                RequestTask task = new RequestTask(REFUND);
                task.setCallback(TradeDetailNetPointActivity.this);
                task.execute();
            }
        });
    }

    @Override
    public void hideProgress(int requestCode) {
        // The dialog is dismissed whatever the request code.
        dismissProgress();

    }
}
