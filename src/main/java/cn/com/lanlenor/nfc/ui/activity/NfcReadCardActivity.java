/*
 * Reads a transit card through an NFC or wearable channel, shows its number, balances and trip
 * list, and starts either a normal recharge or a quick charge. cardHandler, isoDep and
 * deviceAddresses are inherited from NfcBaseBusiActivity. onConnecting records the channel kind in
 * isoDepType, onCardReadReady connects the handler with id 1, onConnected runs TransportCardReader
 * on it, and onResult fills the views and stores cardNo. A long press calls quickCharge, which
 * runs request 1 (charge authentication); on success handleResponse starts request 2 (wallet
 * recharge), both through startRequest and sendRequest. A successful type "09" order fills payReq
 * and opens NfcRechargeActivity with a bundle describing the order.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.com.lanlenor.nfc.BmacNfc;
import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.apdu.ApduCallback;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.BluetoothConnection;
import cn.com.lanlenor.nfc.apdu.IsoDepChannel;
import cn.com.lanlenor.nfc.apdu.ShuashuaChannel;
import cn.com.lanlenor.nfc.a.repair.ReadCardResponse;
import cn.com.lanlenor.nfc.a.repair.TransportCardReader;
import cn.com.lanlenor.nfc.exception.BleConnectException;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.exception.DeviceException;
import cn.com.lanlenor.nfc.model.CardRechargeRequest;
import cn.com.lanlenor.nfc.model.CardRechargeResponse;
import cn.com.lanlenor.nfc.model.CardTransferResponse2;
import cn.com.lanlenor.nfc.model.ChargeAuthenticationRequest;
import cn.com.lanlenor.nfc.model.ChargeAuthenticationResponse;
import cn.com.lanlenor.nfc.model.CheckUpdateResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.RepairTransferResponse2;
import cn.com.lanlenor.nfc.model.TransInfo;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.TransportCardAdapter;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class NfcReadCardActivity extends NfcBaseBusiActivity implements ApduCallback, RequestCallback {
    @Bind(R.id.tv_banlence)
    TextView mTvBanlence;

    @Bind(R.id.tv_card_no)
    TextView mTvCardNo;

    @Bind(R.id.tv_sum_money)
    TextView mTvSumMoney;

    @Bind(R.id.tradeInfo)
    ListView mTradeInfo;

    @Bind(R.id.last_rechage_balance)
    TextView mLastRechageBalance;

    @Bind(R.id.tv_discount)
    TextView mTvDiscount;

    @Bind(R.id.tv_gap_between_sum_money_and_currentbalance)
    TextView mTvGapMoney;

    @Bind(R.id.tv_subway)
    TextView mTvSubway;

    @Bind(R.id.mPromptInfo)
    TextView mPromptInfo;

    @Bind(R.id.ibtn_read_card_pay)
    ImageButton ibtnReadCardPay;

    @Bind(R.id.ll_read_card_pay)
    LinearLayout llReadCardPay;

    @Bind(R.id.tv_read_card_discount)
    TextView tvReadCardDiscountText;

    @Bind(R.id.rl_pop_container)
    RelativeLayout rlPopContiner;

    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private BatteryReceiver batteryReceiver;

    private UserInfo userInfo;
    private String cardNo;

    /**
     * Payment type for the quick charge, read from AppStore; handleResponse continues to payment
     * only when it is "09".
     */
    private String tradeType;

    /**
     * Read from AppStore by quickCharge, converted by HexUtils.yuanToFenString for request 2, and
     * passed unchanged as "amt" in the quick-recharge bundle.
     */
    private String rechargeAmount;

    private boolean quickChargeEnabled;

    /**
     * Both values are sent unchanged in the charge authentication request; nothing in this class
     * reassigns them.
     */
    private String cardChkNo = "";// 圈存检验码
    private String cardChkFlag = "0";// 圈存标志

    /**
     * Created fresh in handleResponse just before startWeChatPay fills it; startWeChatPay refuses
     * to fill it while it is null.
     */
    public PayReq payReq;
    /**
     * Set in onConnecting: 1 for a BluetoothConnection handler and 0 for an IsoDepChannel.
     * Card-read mode sets 2, and because it is checked last it overrides either of those.
     */
    private int isoDepType = 0; // IsoDepType default is 0

    public IWXAPI wxApi;

    /**
     * Built once in initData and handed to TransportCardAdapter along with the trip list.
     */
    private HashMap<String, String> lineNames;
    /**
     * The last window opened by showPromptInfo; onCardReadReady dismisses it if it is still
     * showing.
     */
    private PopupWindow promptWindow;
    TranslateAnimation translateAnim;
    /**
     * recharge asks for confirmation when this is 5 or less. Its default of 0 means the dialog
     * appears until something sets a higher value.
     */
    int batteryLevel;

    /**
     * Gives the end x offset of the mTvSubway slide from an amount capped at 400: amount/400 of
     * the measured width, minus the full width. With a width of 300, an amount of 100 gives
     * 0.25*300-300 = -225, 0 gives -300, and 400 or more gives 0, the view's resting place.
     */
    private float computeTranslateX(float widthFraction) {
        widthFraction = widthFraction >= 400 ? 400.0f : widthFraction;
        return widthFraction / 400.0f * mTvSubway.getMeasuredWidth() - mTvSubway.getMeasuredWidth();
    }

    /**
     * The returned window is kept so that a later card read can close it.
     */
    @OnClick(R.id.mPromptInfo)
    public void showPromptInfo() {
        promptWindow = showPromptWindow(this, findViewById(R.id.rl_root));
    }

    /**
     * Inflates the prompt layout into a full-screen, focusable popup centred on parent; its ensure
     * view closes it through NfcReadCardDismissClickListener.
     */
    private PopupWindow showPromptWindow(Context context, View parent) {
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popwin_nfcreadcard, null, false);

        TextView ivEnsure = (TextView) view.findViewById(R.id.iv_ensure);

        PopupWindow mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setFocusable(true);

        ivEnsure.setOnClickListener(new NfcReadCardDismissClickListener(this, mPopupWindow));
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return mPopupWindow;
    }

    /**
     * Returns true only when WeChat is installed, supports the API, param is non-empty and payReq
     * exists; each failing check shows a toast and returns false. It only fills payReq, and the
     * caller stores it and opens the next screen.
     */
    private boolean startWeChatPay(String param) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils
                    .showLongToast(this, "您还没有安装微信客户端");
        } else if (!wxApi.isWXAppSupportAPI()) {
            ToastUtils.showLongToast(this,
                    "您当前的微信版本不支持支付功能");
        } else {
            if (!TextUtils.isEmpty(param) && null != payReq) {
                // 去掉首尾字符后按 "&" 拆分键值对，package 的值本身含有 "="
                param = param.substring(1, param.length() - 1);
                String[] keyValues = param.split("&");
                HashMap<String, String> paramMap = new HashMap<String, String>();
                String splitValues[] = null;
                // Each pair is split on "=" and part 0 is the key; for example "package=p=q"
                // stores "p=q" under "package", while "appid=a" stores "a".
                for (int i = 0; i < keyValues.length; i++) {
                    splitValues = keyValues[i].split("=");
                    if (splitValues[0].equals("package")) {
                        paramMap.put(splitValues[0], splitValues[1] + "="
                                + splitValues[2]);
                    } else {
                        paramMap.put(splitValues[0], splitValues[1]);
                    }
                }
                // A key missing from the string leaves the matching payReq field null.
                payReq.appId = paramMap.get("appid");
                payReq.nonceStr = paramMap.get("noncestr");
                payReq.partnerId = paramMap.get("partnerid");
                payReq.prepayId = paramMap.get("prepayid");
                payReq.packageValue = paramMap.get("package");
                payReq.sign = paramMap.get("sign");
                payReq.timeStamp = paramMap.get("timestamp");
                return true;
            } else {
                ToastUtils.showLongToast(this, "请求支付参数有误！");
            }
        }

        return false;
    }

    /**
     * requestId is handed to the task unchanged. 1 is charge authentication and 2 is wallet
     * recharge, matching the cases in sendRequest. Without a network no task is created.
     */
    private void startRequest(int requestId) {
        // Without a network only an error dialog appears, so a quick-charge chain stops at this
        // step.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络不可用，请检查网络配置后重试！");
        } else {
            RequestTask task = new RequestTask(requestId);
            task.setCallback(this);
            task.execute();
        }
    }

    @Override
    public void onFinished() {
        dismissProgress();
    }

    @Override
    public boolean isNfcRequired() {
        return true;
    }

    @Override
    public Class<?> getTargetActivity() {
        return NfcReadCardActivity.class;
    }

    /**
     * 充值，电量过低时先确认
     */
    @OnClick({R.id.ll_read_card_pay, R.id.ibtn_read_card_pay})
    public void recharge() {
        // "Continue" is handled by NfcReadCardTaskClickListener; above level 5 goRecharge runs
        // directly.
        if (batteryLevel <= 5) {
            showChoiceDialog("当前电量过低，可能会出现充值中断，是否继续充值？", "继续充值", "算了吧",
                    new NfcReadCardTaskClickListener(this), new NfcReadCardNoopClickListener(this));
        } else {
            goRecharge();
        }
    }

    /**
     * 闪充功能
     */
    @OnLongClick({R.id.ibtn_read_card_pay, R.id.ll_read_card_pay})
    public boolean quickCharge() {
        // The quick-charge settings are reloaded from AppStore on every long press, and any
        // earlier payReq in AppStore is cleared before a new order starts.
        rechargeAmount = AppStore.getInstance().getQuickAmount();
        tradeType = AppStore.getInstance().getQuickPayType();
        quickChargeEnabled = AppStore.getInstance().isQuickPayOpen();
        AppStore.getInstance().setPayReq(null);

        if (quickChargeEnabled) {
            if (AppStore.getInstance().isLoggedIn()) {
                // cardNo is set only in onResult, so a long press before a card has been read
                // shows the re-tap toast.
                if (!TextUtils.isEmpty(cardNo)) {
                    clearCachedData();
                    // userInfo must be set before startRequest(1), because sendRequest reads its
                    // mobile number, customer id and session id.
                    userInfo = AppStore.getInstance().getUserInfo();
                    startRequest(1);// 圈存认证
                } else {
                    ToastUtils.showLongToast(this, "未读取到卡片信息，请重新贴卡");
                }
            } else {
                showAlertDialog("请您登录客户端。", new NfcReadCardLoginClickListener(this));
            }
        } else {
            showConfirmDialog("闪充功能未开启，您是否要开启闪充功能？",
                    new NfcReadCardQuickRechargeClickListener(this),
                    new NfcReadCardIdleClickListener(this));
        }
        return true;
    }

    /**
     * 进入充值页面
     */
    final void goRecharge() {
        // Reuses this activity's own launch intent, retargeted to NfcRechargeActivity. It carries
        // the card number and balance as shown on screen, with the balance in its two-decimal
        // display form, the channel kind, and, for a ShuashuaChannel with at least one known
        // device, the first device address. Off Wi-Fi the user confirms first and
        // NfcReadCardIntentClickListener receives the intent; on Wi-Fi the intent starts at once
        // and this screen finishes.
        if (AppStore.getInstance().isLoggedIn()) {
            Intent intent = getIntent();
            intent.setClass(NfcReadCardActivity.this, NfcRechargeActivity.class);
            intent.putExtra("cardNo", mTvCardNo.getText().toString().trim());
            intent.putExtra("balance", mTvBanlence.getText().toString().trim());
            intent.putExtra("isoDepType", isoDepType);
            if (cardHandler instanceof ShuashuaChannel && deviceAddresses.size() > 0) {
                intent.putExtra("shuashuaDiviceAddress", deviceAddresses.get(0));
            }
            if (!NetworkUtils.isWifiConnected(getApplicationContext())) {
                showChoiceDialog("您当前在非WIFI网络环境下，可能会出现充值中断，是否继续充值？",
                        "继续充值", "算了吧",
                        new NfcReadCardIntentClickListener(this, intent),
                        new NfcReadCardEmptyClickListener(this));
            } else {
                startActivity(intent);
                finish();
            }
        } else {
            showAlertDialog("请您登录客户端。", new NfcReadCardLoginRedirectClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
         returnToMain();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes the activities
     * above it; this screen also finishes itself.
     */
    private void returnToMain() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind needs the layout set by initLayout to be in place already, or the required-view
        // lookups fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryReceiver);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.nfcreadcard);
    }

    @Override
    protected void initViews() {
        // Without a login the screen hands off to LoginActivity and closes.
        if (!AppStore.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void initTitle() {
        setTitleBar("读卡");
    }

    @Override
    protected View createLoadingView() {
        return rlPopContiner;
    }

    @Override
    protected void initData() {
        CheckUpdateResponse update = AppStore.getInstance().getCheckUpdateResponse();
        if (update != null) {
            // A forced update (both flags "1") sends the user back to MainActivity; the setup
            // below still runs afterwards.
            if ("1".equals(update.getHaveUpdate()) && "1".equals(update.getUpdateType())) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        lineNames = buildLineNames();
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver(this);
        registerReceiver(batteryReceiver, batteryFilter);
    }

    private HashMap<String, String> buildLineNames() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("30001", "1号线");
        map.put("30002", "2号线");
        map.put("30003", "——");
        map.put("30004", "4号线");
        map.put("30005", "5号线");
        map.put("30006", "6号线");
        map.put("30007", "7号线");
        map.put("30008", "8号线");
        map.put("30009", "9号线");
        map.put("30010", "10号线");
        map.put("30011", "11号线");
        map.put("30012", "——");
        map.put("30013", "13号线");
        map.put("30014", "14号线");
        map.put("30015", "15号线");
        map.put("30016", "——");
        map.put("30062", "S2线");
        map.put("30090", "10号线");
        map.put("30093", "大兴线");
        map.put("30094", "昌平线");
        map.put("30095", "房山线");
        map.put("30096", "亦庄线");
        map.put("30097", "八通线");
        map.put("30098", "机场线");
        map.put("0", "公交");
        map.put("7", "公交");
        map.put("6", "景点");
        map.put("2", "出租");
        return map;
    }

    /**
     * Resets AppStore's transaction info, both transfer responses and the counter, so a new quick
     * charge does not start with data from an earlier one.
     */
    private void clearCachedData() {
        AppStore.getInstance().setTransInfo(null);
        AppStore.getInstance().setRepairTransferResponse(null);
        AppStore.getInstance().setCardTransferResponse(null);
        AppStore.getInstance().setCount(0);
    }

    @Override
    public void sendRequest(int requestId) {
        switch (requestId) {
            case 1: {// 闪充：圈存认证接口
                String[] dates = DateHelper.getDateTimeParts();
                ChargeAuthenticationRequest request = new ChargeAuthenticationRequest();
                request.setFunCode("CZJQ");
                request.setReqDate(dates[0]);
                request.setReqTime(dates[1]);
                request.setMobileType(DeviceUtils.getModel()); // 手机型号
                request.setAppVersion(((BmacNfc) this.getApplication())
                        .getVersionName()); // 应用版本号
                request.setSystemVer(DeviceUtils.getSystemVersion()); // 系统版本号
                request.setBasebandVer(DeviceUtils.getBasebandVersion()); // 基带版本号
                request.setCardType("0");
                // cardNo comes from onResult and userInfo from quickCharge; both must be set
                // before this case runs.
                request.setCardNo(cardNo);
                request.setUserId(AppStore.getInstance().getUserInfo()
                        .getLoginname()); // 帐号
                request.setImei(AppStore.getInstance().getDeviceKey());
                request.setImsi(DeviceUtils.getImsi(this));
                request.setMobileNo(userInfo.getMobileNum());
                request.setCustomerId(userInfo.getCustomerId());
                request.setSessionId(userInfo.getSessionId());
                request.setCardchkno(cardChkNo);
                request.setCardchkflag(cardChkFlag);

                // isoDepType 2 (card-read mode) matches neither branch, so the deal type stays
                // unset.
                if (isoDepType == 1) {
                    request.setDealType("1");
                } else if (isoDepType == 0) {
                    request.setDealType("0");
                }

                AppStore.getInstance().sendRequestAsync(request,
                        1,
                        ChargeAuthenticationResponse.class, this);
                break;
            }
            case 2: {// 钱包充值接口
                String[] dates = DateHelper.getDateTimeParts();

                // The device id from TelephonyManager is sent as the IMEI here, while request 1
                // sends AppStore's device key.
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                String deviceId = tm.getDeviceId();

                CardRechargeRequest request = new CardRechargeRequest();
                request.setFunCode("2602");
                request.setReqDate(dates[0]);
                request.setReqTime(dates[1]);
                request.setAmt(HexUtils.yuanToFenString(rechargeAmount));
                request.setTxnType(tradeType);
                request.setImei(deviceId);
                request.setCalled("SPBMAC");
                request.setCalling(userInfo.getMobileNum());
                request.setCardNo(cardNo);

                AppStore.getInstance().sendRequestAsync(request,
                        2,
                        CardRechargeResponse.class, this);
                break;
            }
        }

    }

    @Override
    public void showProgress(int requestId) {
        showLoadingDialog("正在处理中，请稍等...");
    }

    @Override
    public void onConnecting(int requestId) {
        // Only the Bluetooth path opens a new loading dialog after the previous one is dismissed.
        dismissDialog();
        if (cardHandler instanceof BluetoothConnection) {
            isoDepType = 1;
            showLoadingDialog("穿戴通信中...");
        }
        if (cardHandler instanceof IsoDepChannel) {
            isoDepType = 0;
        }
        if (isCardReadMode()) {
            isoDepType = 2;
        }
    }

    @Override
    public void onCardReadReady() {
        if (promptWindow != null) {
            if (promptWindow.isShowing()) {
                promptWindow.dismiss();
            }
        }
        dismissDialog();
        // The current isoDep is shared through AppStore before the handler connects.
        AppStore.getInstance().setIsoDep(isoDep);
        try {
            cardHandler.connect(1);
        } catch (DeviceException e) {
            // A connect failure only prints the trace and asks the user to tap the card again.
            e.printStackTrace();
            ToastUtils.showLongToast(this, "未读取到卡片信息，请重新贴卡");
        }
    }

    @Override
    public void onConnected(int requestId) {
        cardHandler.execute(new TransportCardReader());
    }

    @Override
    public void onResult(ApduResult result) {
        // Results of other types are ignored.
        if ((result != null) && (result instanceof ReadCardResponse)) {
            ReadCardResponse response = (ReadCardResponse) result;
            mTvCardNo.setText(response.getCardNo());// 卡号
            cardNo = response.getCardNo();
            // The balance and the last recharge balance are divided by 100 before being printed
            // with two decimals, so "1234" shows 12.34. The sum is printed as is, so "50" shows
            // 50.00.
            Float fBalance = Float.parseFloat(response.getBalance());
            mTvBanlence.setText(String.format("%.2f", fBalance / 100));

            Float fSumMoney = Float.parseFloat(response.getSumMoney());
            mTvSumMoney.setText(String.format("%.2f", fSumMoney));

            Float fLastRechargeBalance = Float.parseFloat(response.getLastRechargeBalance());
            mLastRechageBalance.setText(String.format("%.2f", fLastRechargeBalance / 100));

            TransportCardAdapter adapter = new TransportCardAdapter(this,
                    response.getTransportCards(), lineNames);
            mTradeInfo.setAdapter(adapter);

            // The slide starts one full width to the left and ends at computeTranslateX(sum). With
            // a width of 200 and a sum of 100 it runs from -200 to -150, so a larger sum, up to
            // 400, moves the view further in.
            float xFrom = 0 - mTvSubway.getMeasuredWidth();
            float xTo = computeTranslateX(fSumMoney);

            translateAnim = new TranslateAnimation(xFrom, xTo, 0, 0);
            translateAnim.setDuration(2000);

            // Without fillAfter the view would jump back to its layout position when the
            // two-second animation ends.
            translateAnim.setFillAfter(true);

            mTvSubway.startAnimation(translateAnim);
            mTvSubway.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 充值认证返回
     */
    @Override
    public void handleResponse(IModel model, int requestId) {
        // An authentication response with fun code CZJQ and ret code 0000 chains into request 2;
        // any other code closes the progress dialog and shows the memo.
        if (model != null) {
            if (model instanceof ChargeAuthenticationResponse) {
                ChargeAuthenticationResponse response = (ChargeAuthenticationResponse) model;
                if ("CZJQ".equals(response.getFunCode())
                        && "0000".equals(response.getRetCode())) {
                    startRequest(2);
                } else {
                    dismissProgress();
                    showErrorDialog(response.getMemo());
                }
            }

            if (model instanceof CardRechargeResponse) {
                CardRechargeResponse response = (CardRechargeResponse) model;
                if ("2602".equals(response.getFunCode())
                        && "0000".equals(response.getRetCode())) {
                    String url = response.getCmpayUrl();// 支付url
                    String method = response.getMethod();// 支付请求方法
                    // Only trade type "09" goes on to payment; any other type closes the progress
                    // dialog and shows the memo, even after a successful response.
                    if ("09".equals(tradeType)) {// 微信
                        payReq = new PayReq();
                        boolean success = startWeChatPay(response.getParam());
                        if (success) {
                            String orderId = response.getOrderId();
                            String orderDate = response.getOrderDate();

                            // The bundle travels as a single "quickRecharge" extra and holds the
                            // order id and date, amount, trade type, card number, channel kind and
                            // displayed balance.
                            Bundle bundle = new Bundle();
                            bundle.putString("rechargeType", "quickRecharge");
                            bundle.putString("orderId", orderId);
                            bundle.putString("orderDate", orderDate);
                            bundle.putString("amt", rechargeAmount);
                            bundle.putString("tradeType", tradeType);
                            bundle.putString("cardNo", cardNo);
                            bundle.putInt("isoDepType", isoDepType);
                            bundle.putString("balance",
                                    mTvBanlence.getText().toString());
                            // payReq is stored in AppStore, where quickCharge cleared it at the
                            // start.
                            AppStore.getInstance().setPayReq(payReq);
                            dismissProgress();
                            Intent intent = new Intent(this,
                                    NfcRechargeActivity.class);
                            intent.putExtra("quickRecharge", bundle);
                            // Unlike goRecharge, this path leaves the read-card screen open
                            // underneath.
                            startActivity(intent);
                        } else {
                            dismissProgress();
                        }
                    } else {
                        dismissProgress();
                        showErrorDialog(response.getMemo());
                    }
                }
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // A wearable connection failure offers a retry. A BusinessException shows its message, and
        // other exceptions show a read-failure message.
        if (e instanceof BleConnectException) {
            showChoiceDialog("握奇穿戴连接失败，请检查Sharkey和穿戴设备的连接。", "重试", "取消",
                    new NfcReadCardActionClickListener(this), null);
        } else if (e instanceof BusinessException) {
            ToastUtils.showLongToast(this, ((BusinessException) e).getMessage());
        } else {
            // Among the remaining exceptions, a DeviceException still shows its own message.
            ToastUtils.showLongToast(this, e instanceof DeviceException ? e.getMessage() : "读卡失败，请重试");
        }
    }

    @Override
    public void handleModel(IModel t, int requestId) {
        // The progress dialog closes before handleSessionTimeout inspects the model.
        dismissProgress();
        handleSessionTimeout(t);
    }

    @Override
    public void handleError(Exception e, int requestId) {
        dismissProgress();
    }

    @Override
    public boolean shouldShowLoading() {
        return true;
    }

    @Override
    public void hideProgress(int requestId) {
        // Only request 2 closes the dialog here, so after request 1 it stays open while
        // handleResponse starts request 2.
        if (requestId == 2) {
            dismissProgress();
        }
    }
}
