/*
 * Runs a repair recharge for a card: it lists the card's past trades and re-runs or refunds a
 * failed load. initData clears cached trade state and, when a card number arrived in the intent,
 * queries the trade records. Each card tap goes through onCardReadReady, which picks a connect
 * state from three shared flags; onConnected then runs a matching APDU task, and onResult turns
 * its output into a records query or a success screen. Server replies (records, refund, charge
 * authentication) come back through handleResponse, and card or repair failures reach onError,
 * which maps error codes to dialogs, refunds, a new order or the result screen. showResult clears
 * the flags, opens the result activity and finishes this one.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.com.lanlenor.nfc.BmacNfc;
import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.apdu.ApduCallback;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.BluetoothConnection;
import cn.com.lanlenor.nfc.apdu.IsoDepChannel;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.a.repair.CardChecker;
import cn.com.lanlenor.nfc.a.repair.CardLoadResult;
import cn.com.lanlenor.nfc.a.repair.CardLoadTask;
import cn.com.lanlenor.nfc.a.repair.CheckCardResponse;
import cn.com.lanlenor.nfc.a.repair.RepairRechargeStep;
import cn.com.lanlenor.nfc.a.repair.ReLoadResponse;
import cn.com.lanlenor.nfc.event.QueryListRefreshEvent;
import cn.com.lanlenor.nfc.exception.BleConnectException;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.exception.RepairException;
import cn.com.lanlenor.nfc.exception.CardReadException;
import cn.com.lanlenor.nfc.exception.DeviceException;
import cn.com.lanlenor.nfc.exception.NetworkException;
import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.TransInfoAdapter2;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.DialogUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;
import cn.com.lanlenor.nfc.model.CardTransRecordRequest;
import cn.com.lanlenor.nfc.model.CardTransRecordResponse;
import cn.com.lanlenor.nfc.model.ChargeAuthenticationRequest;
import cn.com.lanlenor.nfc.model.ChargeAuthenticationResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.RefundRequest;
import cn.com.lanlenor.nfc.model.RefundResponse;
import cn.com.lanlenor.nfc.model.TransInfo;
import cn.com.lanlenor.nfc.model.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 补充值
 */
public class NfcReLoadActivity extends NfcBaseBusiActivity implements ApduCallback, RequestCallback {

    private static final String TAG = NfcReLoadActivity.class.getSimpleName();
    /**
     * Paging values for the records query in sendRequest case 0: up to 100 records, starting at
     * record 1, with query type 2.
     */
    private final String PAGE_SIZE = "100";
    private final String ORDER_START = "1";
    private final String QUERY_TYPE = "2";

    /**
     * Set by any card read error except 12008, and checked first in onCardReadReady, so the next
     * tap re-runs pendingRequest in state 3; showResult and non-Bluetooth onError handling clear
     * it.
     */
    private boolean hasNetError = false;

    /**
     * Sent unchanged in the charge authentication request; this class never assigns them
     * elsewhere.
     */
    private String cardChkNo = "", cardChkFlag = "0";
    /**
     * Set only by a successful charge authentication reply; it selects connect state 2 and lets
     * hideProgress reconnect.
     */
    private boolean chargeConfirmed = false;
    /**
     * Set by card error 12008; it selects state 4 on the next tap, and in state 2 it makes the
     * cached trade replace selectedTrans.
     */
    private boolean tradeAborted = false;
    /**
     * Either "main" or the value passed in the "from" extra; "TradeDetail" turns on auto-selection
     * of the matching order and a list refresh event on leaving.
     */
    private String fromPage = "main";
    /**
     * Replaced by every successful records reply; onResult removes the entry at selectedIndex
     * after a completed load.
     */
    List<TransInfo> transList;
    private final String userName = "SPBMAC";

    private String cardNo;
    private UserInfo userInfo;
    /**
     * Points at this activity once initLayout has run.
     */
    ApduCallback callback;
    /**
     * Receives the balance value from the card check reply.
     */
    private String uid;
    /**
     * Filled from the intent only when opened from TradeDetail; orderId picks the record to
     * repair, and all three are passed to the result screen.
     */
    private String orderId, orderDate, txnType;
    @Bind(R.id.lv_bes_trans_info) ListView mTradeInfo;
    @Bind(R.id.rl_pop_container) RelativeLayout rlPopContiner;
    private TransInfoAdapter2 adapter;
    /**
     * Built by prepareOrder and executed in connect state 3; it stays null until an order has been
     * prepared.
     */
    private CardLoadTask pendingRequest;

    private Intent resultIntent;
    private Bundle resultBundle;
    private String errorMsg;
    /**
     * Passed to the result screen as "retCode".
     */
    private String retCode;


    /**
     * Reset to 1 whenever a Bluetooth connection starts connecting.
     */
    int step = 1;

    /**
     * Clearing the three flags first means a later tap would start again from the card check,
     * though this activity finishes right after. The result activity is started with request code
     * 5, and the cached trade in AppStore is dropped.
     */
    private void showResult(String resultState, String cardNo, String amt, String balance, String errorMsg, int execNo) {
        hasNetError = false;
        chargeConfirmed = false;
        tradeAborted = false;
        resultIntent = new Intent(NfcReLoadActivity.this, ReloadResultActivity.class);
        resultBundle = new Bundle();
        // The key is spelled "relustState", so the reading side must use the same spelling.
        resultBundle.putString("relustState", resultState);
        resultBundle.putString("cardNo", cardNo);
        resultBundle.putString("amt", amt);
        resultBundle.putString("balance", balance);

        resultBundle.putString("orderId", orderId);
        resultBundle.putString("txnType", txnType);
        resultBundle.putString("orderDate", orderDate);
        resultBundle.putString("retCode", retCode);

        // A non-zero execNo is appended in brackets: message "X" with execNo 13005 becomes
        // "X(13005)".
        if (execNo == 0) {
            resultBundle.putString("failedMsg", errorMsg);
        } else {
            resultBundle.putString("failedMsg", errorMsg + "(" + execNo + ")");
        }

        resultIntent.putExtra("resultMsg", resultBundle);
        startActivityForResult(resultIntent, 5);
        AppStore.getInstance().setTransInfo(null);
        finish();
    }

    /**
     * With no network only a message is shown and no task starts. Otherwise requestType comes back
     * through sendRequest: 0 loads records, 5 asks for a refund, 6 asks for charge
     * authentication.
     */
    void startRequest(int requestType) {
        if (!NetworkUtils.isNetworkAvailable(NfcReLoadActivity.this)) {
            showErrorDialog("网络无法连接，请检查你的手机是否联网！");
        } else {
            RequestTask task = new RequestTask(requestType);
            task.setCallback(this);
            task.execute();
        }
    }

    /**
     * Connects with the given state and closes the loading view; if the device cannot connect, the
     * user is asked to tap the card again.
     */
    private void performStep(int type) {
        try {
            cardHandler.connect(type);
            dismissLoading();
        } catch (DeviceException e) {
            connectShuaShuaDevice();
        }
    }

    /**
     * 清空缓存的交易数据
     */
    final void resetSession() {
        // Runs from initData so a new screen never resumes a trade, repair or load left in the
        // shared store by an earlier one.
        AppStore.getInstance().setTransInfo(null);
        AppStore.getInstance().setRepairTransferResponse(null);
        AppStore.getInstance().setCardTransferResponse(null);
        AppStore.getInstance().setCount(0);
    }

    /**
     * Falls back to the IsoDep kept in AppStore when this activity has none, then connects in
     * state 3 so the prepared pendingRequest runs.
     */
    private void prepareCharge() {

        if (isoDep == null) {
            isoDep = AppStore.getInstance().getIsoDep();
        }
        performStep(3);
    }


    /**
     * Closes both dialogs and clears the charge and abort flags; hasNetError is left as it is, so
     * a pending re-run survives.
     */
    @Override
    public void onFinished() {
        chargeConfirmed = false;
        tradeAborted = false;
        dismissLoading();
        dismissProgress();
    }

    @Override
    public void sendRequest(int requestCode) {
        // Builds the request for the given code and sends it asynchronously with the same code, so
        // the reply reaches handleResponse or handleError tagged the same way. Each case stamps
        // date and time only when DateHelper returns them.
        switch (requestCode) {
            case 0:
                String[] dateParts = DateHelper.getDateTimeParts();
                CardTransRecordRequest request = new CardTransRecordRequest();
                request.setFunCode("2603");
                request.setCardNo(cardNo);
                if (dateParts != null) {
                    request.setReqDate(dateParts[0]);
                    request.setReqTime(dateParts[1]);
                }
                request.setNumber(PAGE_SIZE);
                // userInfo must already be loaded by initData or showProgress; the caller's mobile
                // number is sent as the calling party.
                request.setCalling(userInfo.getMobileNum());
                request.setOrderStart(ORDER_START);
                request.setQueryType(QUERY_TYPE);
                request.setCalled(userName);
                AppStore.getInstance().sendRequestAsync(request, 0, CardTransRecordResponse.class,
                        this);
                break;
            case 5:
                String[] datePart = DateHelper.getDateTimeParts();
                RefundRequest refundRequest = new RefundRequest();
                refundRequest.setFunCode("TK");
                if (datePart != null) {
                    refundRequest.setReqDate(datePart[0]);
                    refundRequest.setReqTime(datePart[1]);
                }
                // A refund always concerns selectedTrans, so it must be set before request 5 is
                // started.
                refundRequest.setOrderDate(selectedTrans.getOrderDate());
                refundRequest.setOrderId(selectedTrans.getOrderId());
                refundRequest.setTxnType(selectedTrans.getTxnType());
                refundRequest.setCalled(userName);
                refundRequest.setCalling(userInfo.getMobileNum());

                AppStore.getInstance().sendRequestAsync(refundRequest, 5, RefundResponse.class, this);
                break;
            case 6:
                String[] datetime = DateHelper.getDateTimeParts();
                ChargeAuthenticationRequest requestAuth = new ChargeAuthenticationRequest();
                requestAuth.setFunCode("CZJQ");
                if (datetime != null) {
                    requestAuth.setReqDate(datetime[0]);
                    requestAuth.setReqTime(datetime[1]);
                }
                requestAuth.setMobileType(DeviceUtils.getModel());
                requestAuth.setAppVersion(((BmacNfc) getApplication()).getVersionName());
                requestAuth.setSystemVer(DeviceUtils.getSystemVersion());
                requestAuth.setBasebandVer(DeviceUtils.getBasebandVersion());
                requestAuth.setCardType("0");
                requestAuth.setCardNo(cardNo);
                requestAuth.setUserId(AppStore.getInstance().getUserInfo().getLoginname());
                requestAuth.setMobileNo(userInfo.getMobileNum());
                requestAuth.setImei(AppStore.getInstance().getDeviceKey());
                requestAuth.setImsi(DeviceUtils.getImsi(this));
                requestAuth.setCustomerId(userInfo.getCustomerId());
                requestAuth.setSessionId(userInfo.getSessionId());
                requestAuth.setCardchkno(cardChkNo);
                requestAuth.setCardchkflag(cardChkFlag);
                // The deal type reports the channel: "1" for a Bluetooth connection, "0" for an
                // IsoDep channel, and left unset for any other handler.
                if (cardHandler instanceof BluetoothConnection) {
                    requestAuth.setDealType("1");
                } else if (cardHandler instanceof IsoDepChannel) {
                    requestAuth.setDealType("0");
                }

                AppStore.getInstance().sendRequestAsync(requestAuth, 6, ChargeAuthenticationResponse.class, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(ApduResult apduResult) {
        if (apduResult == null) {
            dismissProgress();
        } else {
            if (apduResult instanceof CheckCardResponse) {
                CheckCardResponse response = (CheckCardResponse) apduResult;
                cardNo = response.getCardNo();
                uid = response.getBalance();
                startRequest(0);
            }
            if (apduResult instanceof ReLoadResponse) {
                ReLoadResponse apdu = (ReLoadResponse) apduResult;
                chargeConfirmed = false;
                tradeAborted = false;
                showResult("01", cardNo, selectedTrans.getAmt(), AppStore.getInstance().getQuickAmountValue(), "", 0);
                if (apdu.getEnable()) {
                }
            }
            if (apduResult instanceof CardLoadResult) {
                CardLoadResult cardLoadResult = (CardLoadResult) apduResult;
                // selectedIndex must still point into the current transList, so the list must not
                // be replaced between selection and this result.
                transList.remove(selectedIndex);
                adapter.setItems(transList);
                showResult("01", cardNo, selectedTrans.getAmt(), AppStore.getInstance().getQuickAmountValue(), "", 0);
            }
        }
    }


    /**
     * The result, refund and order paths read selectedTrans's amount and order fields, so those
     * paths need it to be set first.
     */
    int selectedIndex;
    TransInfo selectedTrans;

    @Override
    public void handleResponse(IModel model, int requestCode) {
        if (null == model) {
            return;
        }
        if (model instanceof CardTransRecordResponse) {

            CardTransRecordResponse cardTransRecordResponse = (CardTransRecordResponse) model;
            if (!"2603".equals(cardTransRecordResponse.getFunCode()) || !"0000".equals(cardTransRecordResponse.getRetCode())) {
                showErrorDialog(cardTransRecordResponse.getMemo());
            } else {
                transList = cardTransRecordResponse.getTransList();
                if (null == transList || transList.size() == 0) {
                    ToastUtils.showLongToast(this, "没有相关记录");
                    // The null or empty list is still handed to the adapter, so records from an
                    // earlier query are not left on screen.
                    adapter.setItems(transList);
                } else {
                    adapter.setItems(transList);

                    // The first record whose orderId equals the one from the intent becomes
                    // selectedTrans, and charge authentication starts whether or not a match was
                    // found.
                    if (fromPage.equals("TradeDetail")) {
                        for (TransInfo trans : transList) {
                            if (trans.getOrderId().equals(orderId)) {
                                selectedTrans = trans;
                                break;
                            }
                        }
                        startRequest(6);
                    }

                }
            }
        }

        if (model instanceof RefundResponse) {
            RefundResponse refundResponse = (RefundResponse) model;
            // A successful refund ends the flow with result "02" and a fixed message saying the
            // repair failed and a refund was started.
            if ("TK".equals(refundResponse.getFunCode()) && "0000".equals(refundResponse.getRetCode())) {
                errorMsg = "补充值失败，已成功发起退款。";
                showResult("02", cardNo, selectedTrans.getAmt(), AppStore.getInstance().getQuickAmountValue(), errorMsg, 0);
            } else {
                showErrorDialog(refundResponse.getMemo());
            }
        }

        if (model instanceof ChargeAuthenticationResponse) {
            ChargeAuthenticationResponse response = (ChargeAuthenticationResponse) model;
            if ("CZJQ".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
                // This flag sends the next dispatch to state 2 and is the only condition under
                // which hideProgress reconnects.
                chargeConfirmed = true;
            } else {
                // A rejected authentication clears the flag, so hideProgress only closes the
                // dialog and no repair runs.
                chargeConfirmed = false;
                showErrorDialog(response.getMemo());
            }
        }
    }


    @Override
    public void onError(Exception e) {

        if (e instanceof BleConnectException) {

            dismissProgress();
            String errorDetail = "握奇穿戴连接失败，请检查Sharkey和穿戴设备的连接。";
            showChoiceDialog(errorDetail, "重试", "取消",
                    new NfcReLoadStartClickListener(this), null);
        } else {


            if (e instanceof BusinessException) {
                ToastUtils.showLongToast(this, ((BusinessException) e).getMessage());
            }
            hasNetError = false;
            // Repair codes: 13002, 13003 and 13013 show the error text; 13004 and 13011 request a
            // refund; 13014 prepares a new order; 13005 ends with "03", 13016 with "01" and the
            // rest with "02".
            if (e instanceof RepairException) {
                int errorCode = ((RepairException) e).getErrorCode();
                switch (errorCode) {
                    case 13002:
                    case 13003:
                        showErrorDialog(((RepairException) e).getMessage());
                        break;
                    case 13004:
                        ((RepairException) e).getErrorMessage();
                        startRequest(5);
                        break;
                    case 13005:
                        showResult("03", cardNo, selectedTrans.getAmt(), AppStore.getInstance().getQuickAmountValue(), "", errorCode);
                        break;
                    case 13006:
                    case 13007:
                        showResult("02", cardNo, selectedTrans.getAmt(), AppStore.getInstance().getQuickAmountValue(), ((RepairException) e).getErrorMessage(), errorCode);
                        break;
                    case 13010:
                    case 13015:
                        // Passing 0 as execNo keeps the error code out of the shown message for
                        // these two codes.
                        showResult("02", cardNo, selectedTrans.getAmt(), AppStore.getInstance().getQuickAmountValue(), ((RepairException) e).getErrorMessage(), 0);
                        break;
                    case 13011:
                        errorMsg = ((RepairException) e).getErrorMessage();
                        startRequest(5);
                        break;
                    case 13012:
                        showErrorDialog("补充值出现异常，请重新点击补充值进行补充。");
                        break;
                    case 13014:
                        prepareOrder();
                        break;
                    case 13013:
                        showErrorDialog(((RepairException) e).getMessage());
                        break;
                    case 13016:
                        showResult("01", cardNo, selectedTrans.getAmt(), AppStore.getInstance().getQuickAmountValue(), ((RepairException) e).getErrorMessage(), errorCode);
                        break;
                    default:
                        // For an unlisted code such as 13099, the text already ends in "(13099)"
                        // and showResult appends "(13099)" again, because execNo is non-zero.
                        String defaultFailMsg = "补充值出现异常，请稍后再试。(" + errorCode + ")";
                        showResult("02", cardNo, selectedTrans.getAmt(), AppStore.getInstance().getQuickAmountValue(), defaultFailMsg, errorCode);
                        break;
                }
            } else if (e instanceof CardReadException) {
                // Marking hasNetError makes the next tap re-run pendingRequest in state 3 rather
                // than repeat the authenticated repair, which is why chargeConfirmed is cleared.
                CardReadException exception = (CardReadException) e;
                hasNetError = true;
                chargeConfirmed = false;
                int errorCode = exception.getErrorCode();
                switch (errorCode) {
                    case 12007:
                        showRetryDialog();
                        break;
                    case 12002:
                        showCardMismatch();
                        break;
                    case 12008:
                        // An interrupted trade switches to resume mode: tradeAborted is set and
                        // hasNetError is cleared, so the next tap connects in state 4 with the
                        // cached trade.
                        tradeAborted = true;
                        hasNetError = false;
                        showTradeError();
                        break;
                    case 12003:
                    case 12004:
                    case 12005:
                    case 12009:
                        // These card errors store their message and ask the server for a refund;
                        // the refund reply then closes the flow with result "02".
                        errorMsg = ((CardReadException) e).getErrorMessage();
                        startRequest(5);
                        break;
                    case 12001:
                        connectShuaShuaDevice();
                        break;
                    case 12016:
                        showRetryDialog();
                        break;
                    default:
                        showResult("02", cardNo, selectedTrans.getAmt(), AppStore.getInstance().getQuickAmountValue(), "补充值出现异常，请稍后再试。", errorCode);
                        break;
                }
            }
        }
    }

    @Override
    public void handleError(Exception e, int requestCode) {
        dismissProgress();
        int errorCode = 0;
        if (e instanceof NetworkException) {
            errorMsg = "补充值出现异常，请稍后再试。";
            // Network failures show a fixed message and pass their own code, which appears in
            // brackets on the result screen.
            errorCode = ((NetworkException) e).getErrorCode();
        } else if (e instanceof RequestException) {
            errorMsg = e.getMessage();
            ((RequestException) e).release();
            showErrorDialog(errorMsg);
            return;
        } else {
            errorMsg = e.getMessage();
        }
        if (selectedTrans != null) {
            showResult("02", cardNo, selectedTrans.getAmt(), AppStore.getInstance().getQuickAmountValue(), errorMsg, errorCode);
        }

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_nfc_reload);
        callback = this;
    }

    @Override
    public void showProgress(int flag) {
        // Refreshes userInfo from AppStore each time progress is shown, so later requests use the
        // current session.
        userInfo = AppStore.getInstance().getUserInfo();
        showLoadingDialog("正在处理中，请稍等...");
    }

    /**
     * Chooses the connect state by flag priority: a card read error re-runs the pending load (3),
     * an aborted trade resumes the cached one (4), a confirmed charge repairs the selected record
     * (2), and otherwise the card is checked first (1). If connect fails, the user is prompted to
     * tap the card again.
     */
    @Override
    public void onCardReadReady() {
        try {
            if (hasNetError) {
                cardHandler.connect(3);
            } else if (tradeAborted) {
                cardHandler.connect(4);
            } else if (chargeConfirmed) {
                cardHandler.connect(2);
            } else {
                cardHandler.connect(1);
            }
        } catch (Exception e) {
            dismissProgress();
            connectShuaShuaDevice();
        }
    }


    @Override
    public void onConnected(int state) {
        switch (state) {
            case 1:
                cardHandler.execute(new CardChecker());
                break;
            case 2:
                if (tradeAborted) {
                    // After an abort, the trade cached in AppStore replaces the current selection
                    // before repairing.
                    selectedTrans = AppStore.getInstance().getTransInfo();
                }
                cardHandler.execute(new RepairRechargeStep(selectedTrans, cardNo, false));
                break;
            case 3:
                // pendingRequest is only set by prepareOrder, so state 3 expects an order to have
                // been prepared.
                cardHandler.execute(pendingRequest);
                break;
            case 4:
                TransInfo trans = AppStore.getInstance().getTransInfo();
                cardHandler.execute(new RepairRechargeStep(trans, cardNo, true));
                break;
            default:
                break;
        }
    }

    @Override
    public void handleModel(IModel response, int requestCode) {
        // Server models arriving here are only checked for an expired session.
        handleSessionTimeout(response);
    }

    @Override
    public void onConnecting(int type) {
        dismissLoading();
        if (cardHandler instanceof BluetoothConnection) {
            step = 1;
        }
        // Posts message 0 to the busy handler after 10 ms instead of handling it inline.
        new NfcReLoadBusyHandler(this).sendEmptyMessageDelayed(0, 10L);
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initViews() {
        // The adapter starts with no items until the records query returns.
        adapter = new TransInfoAdapter2(this, null);
        mTradeInfo.setAdapter(adapter);
        mTradeInfo.setOnItemClickListener(new NfcReLoadItemClickListener(this));
        Intent intent = getIntent();
        cardNo = intent.getStringExtra("cardNo");
        fromPage = intent.getStringExtra("from");
        // A missing or empty "from" extra falls back to "main", so the later equals calls never
        // run on null.
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "main";
        }
        if (fromPage.equals("TradeDetail")) {
            orderId = intent.getStringExtra("orderId");
            orderDate = intent.getStringExtra("orderDate");
            txnType = intent.getStringExtra("txnType");
        }
    }

    @Override
    public void hideProgress(int state) {
        if (chargeConfirmed) {
            try {
                if (cardHandler == null) {
                    dismissProgress();
                    return;
                }
                cardRead = true;
                cardHandler.connect(2);
            } catch (DeviceException e) {
                e.printStackTrace();
                dismissProgress();
                cardRead = false;
                shouldShowLoading();
            }
        } else {
            dismissProgress();
        }
    }

    @Override
    protected void initTitle() {
        showBarMessage("补充值", new NfcReLoadClickListener(this));
    }

    @Override
    protected View createLoadingView() {
        // Loading overlays are placed in the bound container, so this must not be called before
        // binding.
        return rlPopContiner;
    }

    @Override
    protected void initData() {
        // Records are queried at once only when the intent supplied a card number; otherwise they
        // wait for the card check in onResult.
        resetSession();
        userInfo = AppStore.getInstance().getUserInfo();
        if (cardNo != null) {
            startRequest(0);
        }
    }

    @Override
    public boolean isNfcRequired() {
        return true;
    }

    @Override
    public Class<NfcReLoadActivity> getTargetActivity() {
        return NfcReLoadActivity.class;
    }


    /**
     * Does the same as the back key: it posts a refresh event when opened from TradeDetail, then
     * leaves.
     */
    public void readChanelType() {

        if (fromPage.equals("TradeDetail")) {
            EventBus.getDefault().post(new QueryListRefreshEvent());
        }
        onBackPressed();
    }

    protected void connectShuaShuaDevice() {
        // Used when connecting fails and for card error 12001; it asks the user to hold the card
        // to the phone's NFC area again.
        showErrorDialog("未读取到卡片，请贴卡于手机背面NFC感应区重试！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5:
                // Only a successful return from the result screen with a known card number reloads
                // the records.
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(cardNo)) {
                    startRequest(0);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here; other keys get the default handling. Back also refreshes the
        // trade detail screen when it opened this one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromPage.equals("TradeDetail")) {
                EventBus.getDefault().post(new QueryListRefreshEvent());
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private boolean cardRead = false;

    @Override
    public boolean shouldShowLoading() {
        // Loading is still needed while no card number is known or the card has not been read;
        // with card number "123" and cardRead false it returns true.
        return TextUtils.isEmpty(cardNo) || !cardRead;
    }

    /**
     * 创建新的补充值的业务请求
     */
    public void prepareOrder() {
        // The load task takes the card number with selectedTrans's type, amount and order id, plus
        // the user's customer id, session, mobile number, device key and model. Storing it as
        // pendingRequest lets a later card error re-run the same task in state 3.
        UserInfo userInfo = AppStore.getInstance().getUserInfo();
        pendingRequest = new CardLoadTask(cardNo, "1", selectedTrans.getTxnType(),
                "", "28563975295672107638", selectedTrans.getAmt(),
                "FFFFFFFF", AppStore.getInstance().getDeviceKey(),
                userInfo.getCustomerId(), userInfo.getSessionId(), DeviceUtils.getModel(),
                userInfo.getMobileNum(), selectedTrans.getOrderId(),
                "0", "", "", "");
        prepareCharge();
    }


    /**
     * 卡信息不匹配
     */
    protected void showCardMismatch() {
        // The expected card number from this session is included in the message.
        showErrorDialog("卡片不一致，请换回卡号为" + cardNo + "的卡片进行交易");
    }

    protected void showTradeError() {

        // Only the IsoDep channel shows a dialog here; other handlers get no message for this
        // error.
        if (cardHandler instanceof IsoDepChannel) {
            showErrorDialog("交易异常，请将您的卡片拿开后重新贴回手机背面NFC感应区重试。");
        }

    }

    /*是否主动请求异常的退款*/
    protected void showRetryDialog() {
        // Opens at most one dialog at a time; one button retries and the other refunds, through
        // the two listeners.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new DialogUtils().showConfirmDialog(this, "交易异常，钱将退还到您的付款银行；您也可重试继续充值",
                    "重试", "退款",
                    new NfcReLoadRetryClickListener(this), new NfcReLoadCancelClickListener(this));
        }
    }
}
