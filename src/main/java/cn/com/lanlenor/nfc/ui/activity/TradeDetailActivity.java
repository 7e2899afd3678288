/*
 * Shows one order passed in the launching Intent and lets the user refund it, retry a voucher
 * purchase or start a fresh recharge, depending on its kind. initData picks one of three shapes: a
 * CardOrderInfo shown read-only, a QuerySingleRechargeTradeResponse whose optState decides which
 * buttons show, or a QuerySingleVoucherTradeResponse whose orderState does. Button clicks go
 * through startRequest, which hands a request code and this callback to a RequestTask. For a given
 * code, sendRequest builds the request from the trade kept by initData and passes it to
 * AppStore.sendRequestAsync with this activity as callback, and handleResponse acts on the reply
 * model.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.QueryListRefreshEvent;
import cn.com.lanlenor.nfc.exception.NetworkException;
import cn.com.lanlenor.nfc.model.CardOrderInfo;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.QuerySingleRechargeTradeResponse;
import cn.com.lanlenor.nfc.model.QuerySingleVoucherTradeResponse;
import cn.com.lanlenor.nfc.model.RedEnvelopesExchangeTicketRequest;
import cn.com.lanlenor.nfc.model.RedEnvelopesExchangeTicketResponse;
import cn.com.lanlenor.nfc.model.RefundRequest;
import cn.com.lanlenor.nfc.model.RefundResponse;
import cn.com.lanlenor.nfc.model.Response;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.widget.TitleBar;
import cn.com.lanlenor.nfc.utils.ByteUtils;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.views.ButtonRectangle;

import de.greenrobot.event.EventBus;

public class TradeDetailActivity extends NfcBaseActivity implements RequestCallback {
    /**
     * Request codes given to RequestTask and passed back as requestCode, so sendRequest and the
     * callbacks can tell the two actions apart.
     */
    private static final int REFUND = 4;
    private static final int REQUEST_EXCHANGE = 5;
    @Bind(R.id.trade_time)
    TextView tradeTime;
    @Bind(R.id.trade_money)
    TextView tradeMoney;
    @Bind(R.id.trade_cardno)
    TextView tradeCardNo;
    @Bind(R.id.trade_orderid)
    TextView tradeOrderId;
    @Bind(R.id.trade_refund)
    ButtonRectangle refundButton;
    @Bind(R.id.trade_reload)
    ButtonRectangle reloadButton;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.order_money_from)
    TextView orderMoneyFrom;
    @Bind(R.id.order_money_status)
    TextView orderMoneyStatus;

    @Bind(R.id.money_from)
    LinearLayout moneyFrom;
    /**
     * Set true only in the voucher branch of initData; goToReload uses it to choose between
     * sending REQUEST_EXCHANGE and opening NfcReLoadActivity.
     */
    private boolean isVoucherTrade = false;
    //交易状态
    private String currentOptState;
    //交易类型
    private String dealType;
    /**
     * Taken from the "response" extra. Its runtime type chooses the branch of initData, and null
     * means the order arrived as a CardOrderInfo instead.
     */
    private Response response;
    private Bundle extras;
    /**
     * initData sets at most one of voucherTrade and rechargeTrade, and both stay null in the
     * CardOrderInfo case. sendRequest treats a null rechargeTrade as a voucher refund.
     */
    private QuerySingleVoucherTradeResponse voucherTrade;
    private QuerySingleRechargeTradeResponse rechargeTrade;
    private String orderState;
    private RequestTask requestTask;
    //上级Activity传递过来的optState
    private String optState;
    /**
     * Only filled for recharge trades, where goToReload forwards it to NfcReLoadActivity.
     */
    private String orderDate;
    /**
     * Holds the recharge txnType or the voucher tradeType. It is forwarded when reloading and
     * copied into the VoucherEvent after a successful exchange.
     */
    private String txnType;
    /**
     * Only set when the "response" extra is absent; its values are displayed, but both action
     * buttons are hidden for it.
     */
    private CardOrderInfo cardOrderInfo;
    /**
     * Filled in sendRequest for REQUEST_EXCHANGE and read in handleResponse, so it holds the
     * amount from the last exchange request sent.
     */
    private String amount;//主动发起交易，金额为请求数据金额

    @Override
    protected void initTitle() {
        setTitleBar("订单详情");
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // The layout must hold every id the ViewBinder requires, or binding fails.
        setContentView(R.layout.activity_trade_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // getExtras is dereferenced directly, so the launching Intent must carry extras.
        extras = getIntent().getExtras();
        response = (Response) extras.getSerializable("response");
        optState = extras.getString("optState");
        if (response == null) {
            cardOrderInfo = (CardOrderInfo) extras.getSerializable("cardInfo");
            // A CardOrderInfo order offers no actions, so both buttons and the payment-source
            // block are hidden.
            refundButton.setVisibility(View.GONE);
            reloadButton.setVisibility(View.GONE);
            //不需要判断了，显示对应的数据
            tradeTime.setText(cardOrderInfo.getOrderDate());
            tradeCardNo.setText(cardOrderInfo.getCardNo());
            tradeMoney.setText(ByteUtils.fenToYuan(cardOrderInfo.getAmt()));
            tradeOrderId.setText(cardOrderInfo.getOrderId());
            //隐藏该布局
            moneyFrom.setVisibility(View.GONE);
        } else if (response instanceof QuerySingleRechargeTradeResponse) {
            rechargeTrade = (QuerySingleRechargeTradeResponse) response;
            isVoucherTrade = false;
            orderDate = rechargeTrade.getOrderDate();
            currentOptState = rechargeTrade.getOptState();
            dealType = rechargeTrade.getDealType();
            // optState picks the buttons: "13" shows both, "15" only refund, "16" only reload, and
            // any other value, such as "11", shows neither.
            if ("13".equals(currentOptState)) {
                refundButton.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
            } else if ("15".equals(currentOptState)) {
                refundButton.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.GONE);
            } else if ("16".equals(currentOptState)) {
                refundButton.setVisibility(View.GONE);
                reloadButton.setVisibility(View.VISIBLE);
            } else {
                refundButton.setVisibility(View.GONE);
                reloadButton.setVisibility(View.GONE);
                String state = optState;
            }
            tradeTime.setText(rechargeTrade.getInTime());
            tradeCardNo.setText(rechargeTrade.getCardNo());
            tradeMoney.setText(ByteUtils.fenToYuan(rechargeTrade.getAmt()));
            tradeOrderId.setText(rechargeTrade.getOrderId());

            // The payment-source row is shown, with the pay type name derived from txnType and the
            // status text from getRechargeStateText.
            moneyFrom.setVisibility(View.VISIBLE);
            orderMoneyFrom.setText(ByteUtils.getPayTypeName(rechargeTrade.getTxnType()));
            txnType = rechargeTrade.getTxnType();
            orderMoneyStatus.setText(getRechargeStateText(rechargeTrade.getOptState()));
        } else if (response instanceof QuerySingleVoucherTradeResponse) {
            voucherTrade = (QuerySingleVoucherTradeResponse) response;
            isVoucherTrade = true;
            orderState = voucherTrade.getOrderState();
            // orderState picks the buttons and the reload label: "5" shows only reload with a
            // retry label, "6" shows both with a continue-buying label, "7" shows only refund, and
            // anything else shows neither.
            if ("5".equals(orderState)) {
                refundButton.setVisibility(View.GONE);
                reloadButton.setVisibility(View.VISIBLE);
                reloadButton.setText("重试");
            } else if ("6".equals(orderState)) {
                refundButton.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.VISIBLE);
                reloadButton.setText("继续购券");
            } else if ("7".equals(orderState)) {
                refundButton.setVisibility(View.VISIBLE);
                reloadButton.setVisibility(View.GONE);
            } else {
                refundButton.setVisibility(View.GONE);
                reloadButton.setVisibility(View.GONE);
                String state = optState;
            }
            // For voucher trades, tradeType serves as txnType, both for display and for later
            // requests.
            txnType = voucherTrade.getTradeType();
            tradeTime.setText(voucherTrade.getOrderDate());
            tradeCardNo.setText(voucherTrade.getCardNo());
            tradeMoney.setText(ByteUtils.fenToYuan(voucherTrade.getAmt()));
            tradeOrderId.setText(voucherTrade.getOrderId());
            moneyFrom.setVisibility(View.VISIBLE);
            orderMoneyFrom.setText(ByteUtils.getPayTypeName(voucherTrade.getTradeType()));
            orderMoneyStatus.setText(getVoucherStateText(voucherTrade.getOrderState()));
        }
    }

    @Override
    public Class getTargetActivity() {
        return TradeDetailActivity.class;
    }

    /**
     * Starts the refund request. sendRequest uses rechargeTrade if it is set, otherwise
     * voucherTrade.
     */
    @OnClick(R.id.trade_refund)
    public void goToRefund(View view) {
        // When isFastClick returns true the click is dropped, so a quick repeat tap does not start
        // a second refund request.
        refundButton.cancelLongPress();
        if (ByteUtils.isFastClick()) {
            return;
        }
        startRequest(REFUND);
    }

    @OnClick(R.id.trade_reload)
    public void goToReload(View view) {
        // Voucher trades retry the purchase in place through REQUEST_EXCHANGE; every other trade
        // hands off to NfcReLoadActivity.
        if (isVoucherTrade) {
            startRequest(REQUEST_EXCHANGE);
        } else {
            Intent rechargeIntent = new Intent(TradeDetailActivity.this, NfcReLoadActivity.class);
            //重新传递参数
            String cardId = tradeCardNo.getText().toString().trim();
            String orderId = tradeOrderId.getText().toString().trim();
            rechargeIntent.putExtra("from", "TradeDetail");
            Log.d("aaaaaaa", cardId);
            // Extras beyond "from" are added only when both strings are non-empty; otherwise
            // NfcReLoadActivity still starts, with just "from".
            if (!TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(orderId)) {
                rechargeIntent.putExtra("cardNo", cardId);
                rechargeIntent.putExtra("orderId", orderId);
                rechargeIntent.putExtra("orderDate", orderDate);
                rechargeIntent.putExtra("txnType", txnType);
                //主动发起充值
                rechargeIntent.putExtra("chanel_type", 0);
            } else {
                Log.d("vvvvv", cardId);
            }
            // On this path the new activity is always started, the list refresh event posted and
            // this screen finished, in that order.
            startActivity(rechargeIntent);
            //发送刷新事件
            EventBus.getDefault().post(new QueryListRefreshEvent());
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind runs after super.onCreate and fills this activity's @Bind fields and
        // @OnClick handlers.
        ButterKnife.bind(this);
    }

    /**
     * Maps a voucher orderState to its status text; unknown codes return optState from the Intent,
     * which may be null. currentState must not be null, since equals is called on it. Example: "6"
     * returns the text for a paid order whose voucher purchase was not started.
     */
    public String getVoucherStateText(String currentState) {
        String result = "";
        if (currentState.equals("0")) {
            result = "充值成功";
        } else if (currentState.equals("1")) {
            result = "充值失败";
        } else if (currentState.equals("-99")) {
            result = "支付成功，未发起卡充值流程";
        } else if (currentState.equals("5")) {
            result = "扣款成功、购券超时";
        } else if (currentState.equals("6")) {
            result = "扣款成功、未发起购券";
        } else if (currentState.equals("7")) {
            result = "退货成功、退款失败";
        } else {
            result = optState;
        }
        return result;
    }


    /**
     * Uses the same scheme for recharge optState codes 11, 12, 13, 15 and 16. It again falls back
     * to optState and requires a non-null currentState.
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
            result = optState;
        }
        return result;
    }

    /**
     * 发起数据请求
     */
    private void startRequest(int requestTag) {
        // Without a network, no task is created and the error dialog is the only feedback.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络无法连接，请检查你的手机是否联网！");
        } else {
            // A new RequestTask is created on each call and kept in requestTask.
            requestTask = new RequestTask(requestTag);
            requestTask.setCallback(this);
            requestTask.execute();
        }
    }

    @Override
    public void sendRequest(int requestCode) {
        // userInfo is used without a null check, so a logged-in user must be stored in AppStore
        // before any request.
        UserInfo userInfo = AppStore.getInstance().getUserInfo();
        // Index 0 supplies the request date and index 1 the request time, for both request kinds.
        String time[] = DateHelper.getDateTimeParts();
        switch (requestCode) {
            case REFUND:
                RefundRequest refundRequest = new RefundRequest();
                refundRequest.setFunCode("TK");
                refundRequest.setReqDate(time[0]);
                refundRequest.setReqTime(time[1]);
                refundRequest.setCalling(userInfo.getMobileNum());
                refundRequest.setCalled("SPBMAC");
                //假如当前的交易是充值交易
                if (rechargeTrade != null) {
                    refundRequest.setOrderDate(rechargeTrade.getOrderDate());
                    refundRequest.setOrderId(rechargeTrade.getOrderId());
                    refundRequest.setTxnType(rechargeTrade.getTxnType());
                    AppStore.getInstance().sendRequestAsync(refundRequest, requestCode, RefundResponse.class, this);
                } else {
                    refundRequest.setOrderDate(voucherTrade.getOrderDate());
                    refundRequest.setOrderId(voucherTrade.getOrderId());
                    refundRequest.setTxnType(voucherTrade.getTradeType());
                    AppStore.getInstance().sendRequestAsync(refundRequest, requestCode, RefundResponse.class, this);
                }
                break;
            case REQUEST_EXCHANGE:
                RedEnvelopesExchangeTicketRequest exchangeTicketRequest = new RedEnvelopesExchangeTicketRequest();
                exchangeTicketRequest.setFunCode("KCQDH");
                exchangeTicketRequest.setReqDate(time[0]);
                exchangeTicketRequest.setReqTime(time[1]);
                exchangeTicketRequest.setCalling(userInfo.getMobileNum());
                exchangeTicketRequest.setCustomerId(userInfo.getCustomerId());
                exchangeTicketRequest.setSessionId(userInfo.getSessionId());
                exchangeTicketRequest.setOrderId(voucherTrade.getOrderId());
                // The card check flag starts at "0" and becomes "1", together with the check
                // number, only when voucherTrade carries a non-empty one.
                exchangeTicketRequest.setCardchkflag("0");
                exchangeTicketRequest.setCardNo(voucherTrade.getCardNo());
                String cardchkno = voucherTrade.getCardChkNo();
                if (!TextUtils.isEmpty(cardchkno)) {
                    exchangeTicketRequest.setCardchkflag("1");
                    exchangeTicketRequest.setCardchkno(cardchkno);
                }
                exchangeTicketRequest.setTxnType(voucherTrade.getTradeType());
                // Only an isCombinPay of exactly "1" sends the plain amount. Any other value, null
                // included, is sent as a combined payment with cutAmt, isCombinPay forced to "2"
                // and the combined trade type. Example: isCombinPay "0" with combinTradeType "12"
                // also sends issueNo.
                String isCombinPay = voucherTrade.getIsCombinPay();
                exchangeTicketRequest.setIsCombinPay(isCombinPay);
                // The amount is kept in the field so handleResponse can copy it into the
                // VoucherEvent.
                amount = voucherTrade.getAmt();
                if ("1".equals(isCombinPay)) {//不是组合支付
                    exchangeTicketRequest.setAmt(amount);
                } else {//是组合支付
                    exchangeTicketRequest.setAmt(amount);
                    exchangeTicketRequest.setCutAmt(voucherTrade.getCutAmt());
                    exchangeTicketRequest.setIsCombinPay("2");//2表示组合支付
                    String combinTradeType = voucherTrade.getCombinTradeType();
                    exchangeTicketRequest.setCombinTxnType(combinTradeType);
                    if ("12".equals(combinTradeType)) {//组合支付次级交易类型，有的是组合支付后，返回了卡序号
                        exchangeTicketRequest.setIssueNo(voucherTrade.getIssueNo());
                        exchangeTicketRequest.setCombinTxnType("12");
                    }
                }
                AppStore.getInstance().sendRequestAsync(exchangeTicketRequest, requestCode, RedEnvelopesExchangeTicketResponse.class, this);
                break;
        }
    }

    @Override
    public void handleResponse(IModel model, int requestCode) {
        // A null model is ignored, so no dialog or navigation follows it.
        if (model != null) {
            if (model instanceof RefundResponse) {
                RefundResponse payResult = (RefundResponse) model;
                // Success needs both funCode "TK" and retCode "0000". On success the list is told
                // to refresh, RESULT_OK goes back to the caller and the screen closes; any other
                // reply shows its memo.
                if ("TK".equals(payResult.getFunCode())
                        && "0000".equals(payResult.getRetCode())) {//退款成功
                    ToastUtils.showLongToast(TradeDetailActivity.this, "已成功发起退款");
                    EventBus.getDefault().post(new QueryListRefreshEvent());
                    setResult(Activity.RESULT_OK, null);
                    finish();
                } else {//退款失败，弹出对话框
                    showErrorDialog(payResult.getMemo());
                }
            }
            if (model instanceof RedEnvelopesExchangeTicketResponse) {
                RedEnvelopesExchangeTicketResponse exchangeTicketResponse = (RedEnvelopesExchangeTicketResponse) model;
                // On success the VoucherEvent is filled from the reply plus the amount and txnType
                // kept by this activity. It is then passed to VoucherFinishActivity under
                // "voucher", with "from" set to "tradeDetail".
                if (exchangeTicketResponse.isSuccess()) {
                    Intent intent = new Intent(TradeDetailActivity.this, VoucherFinishActivity.class);
                    VoucherEvent event = new VoucherEvent();
                    event.retCode = exchangeTicketResponse.getRetCode();
                    event.orderDate = exchangeTicketResponse.getTxnDate();
                    event.card = exchangeTicketResponse.getCardNo();
                    event.orderId = exchangeTicketResponse.getOrderId();
                    event.txnSeqNo = exchangeTicketResponse.getTxnSeqNo();
                    event.hostFlowNo = exchangeTicketResponse.getHostFlowNo();
                    if ("0".equals(event.payType)) {
                        event.amt = amount;
                    } else {
                        event.amt = amount;
                    }
                    event.txnType = txnType;
                    event.redPackagFlag = exchangeTicketResponse.getRedPackagFlag();
                    // The red-package fields are copied only when the flag is "1"; otherwise they
                    // stay unset on the event.
                    if ("1".equals(exchangeTicketResponse.getRedPackagFlag())) {//如果是红包
                        event.redEnvelopesURL = exchangeTicketResponse.getRedPackageUrl();
                        //红包的标题和内容
                        event.redPackageTitle = exchangeTicketResponse.getRedPackageTitle();
                        event.redPackageContent = exchangeTicketResponse.getRedPackageContent();
                        event.redPackageImageUrl = exchangeTicketResponse.getRedPackageImageUrl();
                    }

                    intent.putExtra("voucher", event);
                    intent.putExtra("from", "tradeDetail");
                    startActivity(intent);
                    finish();
                } else {
                    // A failed exchange shows the memo in an alert whose listener is built with
                    // this activity.
                    showAlertDialog(exchangeTicketResponse.getMemo(), new TradeDetailCloseListener(this));
                }
            }
        }

    }

    @Override
    public void handleModel(IModel model, int requestCode) {
        // Every model is handed to the base class's handleSessionTimeout.
        handleSessionTimeout(model);
    }

    @Override
    public void handleError(Exception error, int requestCode) {
        // NetworkException messages are shown as they are; any other exception gets the generic
        // network text.
        if (error instanceof NetworkException) {
            showErrorDialog(error.getMessage());
        } else {
            showErrorDialog("网络异常，请稍后再试。");
        }
    }

    @Override
    public void showProgress(int requestCode) {
        // Only REQUEST_EXCHANGE gets the voucher-buying message; every other code, REFUND
        // included, shows the refund message.
        if (requestCode == REQUEST_EXCHANGE) {
            showLoadingDialog("正在购券，请稍后...");
        } else {
            showLoadingDialog("正在发起退款，请稍后...");
        }
    }

    @Override
    public void hideProgress(int requestCode) {
        // The dialog is dismissed whatever the request code.
        dismissProgress();
    }
}
