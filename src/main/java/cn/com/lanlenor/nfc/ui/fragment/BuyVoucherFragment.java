/*
 * Runs the voucher purchase screen: the user picks a card number, an amount, a pay type and an
 * optional discount, and the fragment turns that into a chain of server requests through
 * BaseHttpFragment's requestData, getRequestInfo and onSuccess. Each request code maps to one
 * builder in getRequestInfo, and onSuccess dispatches on the response class to a handler that
 * often starts the next request. For pay modes 01 and 03 a pay click leads to an exchange rate
 * query, then an HF limit or points balance query. For mode 09 the chain is recharge, WeChat
 * payment, order query, then exchange ticket. The VoucherEvent in voucher carries order state
 * between these steps, so validateCardNo must fill it before the builders read it.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.BindingCard;
import cn.com.lanlenor.nfc.model.CardRechargeResponse;
import cn.com.lanlenor.nfc.model.ExchangeRateRequest;
import cn.com.lanlenor.nfc.model.ExchangeRateResponse;
import cn.com.lanlenor.nfc.model.HFLimitRequest;
import cn.com.lanlenor.nfc.model.HFLimitRespnse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.IntegralBalanceRequest;
import cn.com.lanlenor.nfc.model.IntegralBalanceResponse;
import cn.com.lanlenor.nfc.model.OrderQueryRequest;
import cn.com.lanlenor.nfc.model.OrderQueryResponse;
import cn.com.lanlenor.nfc.model.QueryBindingCardRequest;
import cn.com.lanlenor.nfc.model.QueryBindingCardResponse;
import cn.com.lanlenor.nfc.model.RedEnvelopesExchangeTicketRequest;
import cn.com.lanlenor.nfc.model.RedEnvelopesExchangeTicketResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.model.VoucherPayRequest;
import cn.com.lanlenor.nfc.model.VoucherPayResponse;
import cn.com.lanlenor.nfc.model.VoucherRechargeRequest;
import cn.com.lanlenor.nfc.event.PayResultEvent;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.BuyVoucherActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherFinishActivity;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.FormatUtils;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.views.ButtonRectangle;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dallanex.base.BaseHttpFragment;
import com.dallanex.base.FragmentRequest;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * InflateParams is suppressed because showCardPopup inflates its popup and item layouts with a
 * null parent.
 */
@SuppressLint("InflateParams")
public class BuyVoucherFragment extends BaseHttpFragment implements
        android.widget.TextView.OnEditorActionListener {
    /**
     * Request codes given to requestData and matched in getRequestInfo and handleError. They
     * must stay distinct, or one builder would shadow another.
     */
    private final int requestRecharge = 0;
    private final int requestBindingCards = 1;
    private final int requestVoucherPay = 2;
    private final int requestRedEnvelope = 3;
    private final int requestExchangeRate = 4;
    private final int requestHfLimit = 5;
    private final int requestIntegralBalance = 6;
    private final int requestOrderQuery = 7;
    long lastClickTime;
    long lastRequestTime;

    /**
     * Order state shared across the request chain. validateCardNo fills the card, amounts and
     * payType, and response handlers add order id, date, rate and balance. The filled object is
     * then handed to BuyVoucherActivity or VoucherFinishActivity.
     */
    private VoucherEvent voucher;
    @Bind(R.id.show_select_amt_item)
    LinearLayout showSelectAmtItem;
    @Bind(R.id.txt_money_10)
    TextView txtMoney10;
    @Bind(R.id.txt_money_20)
    TextView txtMoney20;
    @Bind(R.id.txt_money_30)
    TextView txtMoney30;
    @Bind(R.id.txt_money_50)
    TextView txtMoney50;
    @Bind(R.id.txt_money_100)
    TextView txtMoney100;
    @Bind(R.id.txt_money_300)
    TextView txtMoney300;
    @Bind(R.id.pay_type_weixin)
    RadioButton payTypeWeixin;
    @Bind(R.id.pay_type_mobile_integral)
    RadioButton payTypeMobileIntegral;
    @Bind(R.id.pay_type_mobile_phone)
    RadioButton payTypeMobilePhone;
    @Bind(R.id.manjian_preferential)
    RadioButton manjianPreferential;
    @Bind(R.id.red_envelope_preferential)
    RadioButton redEnvelopePreferential;
    @Bind(R.id.et_card_no)
    EditText cardNoInput;
    @Bind(R.id.rechargeAmt)
    TextView rechargeAmt;
    @Bind(R.id.btn_pay)
    ButtonRectangle btnPay;
    @Bind(R.id.btn_dropDown)
    LinearLayout btnDropDown;
    @Bind(R.id.preferentialLayout)
    LinearLayout preferentialLayout;
    @Bind(R.id.rgPreferential)
    RadioGroup preferentialGroup;
    @Bind(R.id.tv_actualPayAmt)
    TextView actualPayAmt;
    /**
     * Bound cards from the silent query. It stays null if that query fails or returns a
     * non-success code, and showCardPopup builds its list from it once.
     */
    private List<VoucherEvent> bindingCards;

    /**
     * Records whether cardPopup is shown, so the next tap on the card field dismisses it instead
     * of showing it again.
     */
    boolean popupShowing = false;
    PopupWindow cardPopup;
    private View cardPopupView;

    private boolean manjianEnabled;
    private boolean redEnvelopeEnabled;
    /**
     * Discount figures read from AppStore in initViews; each stays 0 when its discount is
     * disabled. manjianThreshold is the minimum selected amount for the manjian cut to apply.
     */
    int redEnvelopeCutAmt = 0;
    int manjianCutAmt = 0;
    int manjianThreshold = 0;
    /**
     * Face amount the user chose, starting at 50 in initData; the amount actually paid after
     * discounts is whatever actualPayAmt shows.
     */
    int selectedAmount = 0;
    private UserInfo userInfo;

    private String cardNo;
    /**
     * Gate for showCardPopup. onViewClick sets it from bindingCards just before each popup
     * attempt, and sendRequest resets it to true.
     */
    private boolean popupAllowed = true;
    /**
     * Selected discount mode: "00" none, "01" the manjian cut, "02" the red envelope.
     * selectAmtItemClick and validateCardNo branch on it and treat any other value like "00".
     */
    String payTypeMode;
    /**
     * Pay-type code set by validateCardNo from the checked radio button ("09", "03" or "01"). It
     * is sent as the transaction type and copied into voucher.payMode.
     */
    private String txnType;
    private RadioButton[] payTypeButtons;
    private PayReq wxPayReq;
    /**
     * WeChat payment progress: 0 before a request, 1 once sendReq has been called, and 2 once the
     * order query for that payment has started. This stops onEventMainThread from querying twice.
     */
    private int wxPayState = 0;

    private IWXAPI wxApi;
    private String orderId;
    /**
     * Amount-to-value table parsed from the exchange rate reply in pay mode "03".
     */
    private Map<Integer, Integer> discountRules;
    /**
     * Set in handleExchangeRateResponse and copied into voucher by the HF limit and points balance
     * handlers.
     */
    private float rate;

    private TextView[] amtViews;

    OnTouchListener touchListener = new BuyVoucherTouchListener(this);
    OnCheckedChangeListener checkedListener = new BuyVoucherRadioListener(this);

    public boolean paySuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voucher_buy;
    }

    @Override
    protected void initViews(View view) {
        userInfo = AppStore.getInstance().getUserInfo();
        EventBus.getDefault().register(this);

        // Starts with no discount mode selected.
        payTypeMode = "00";

        // Passes false, unlike the pay-flow requests, which all pass true. A failure of this
        // request is silent (see handleError) and leaves bindingCards null.
        requestData(requestBindingCards, false);

        btnPay.setOnTouchListener(touchListener);

        manjianEnabled = AppStore.getInstance().isNeedCut();
        redEnvelopeEnabled = AppStore.getInstance().hasRedPacket();

        // With neither discount on, the whole discount row is hidden and no checked-change
        // listener is attached to the group.
        if (!manjianEnabled && !redEnvelopeEnabled) {
            preferentialLayout.setVisibility(View.GONE);
        } else {
            preferentialGroup.setOnCheckedChangeListener(checkedListener);
            if (manjianEnabled) {
                manjianPreferential.setVisibility(View.VISIBLE);
                // parseInt throws NumberFormatException if the stored value is empty or not a
                // whole number. The cut amount is the one stored by setCutAmt.
                manjianThreshold = Integer
                        .parseInt(AppStore.getInstance().getCutNeedAmt());
                manjianCutAmt = Integer.parseInt(AppStore.getInstance()
                        .getCutAmt());
                // The label is built from the two values, e.g. threshold 100 and cut 10 give
                // "满100减10".
                manjianPreferential.setText("满" + manjianThreshold + "减"
                        + manjianCutAmt);
            } else {
                manjianPreferential.setVisibility(View.GONE);
            }
            if (redEnvelopeEnabled) {
                redEnvelopePreferential.setVisibility(View.VISIBLE);
                redEnvelopeCutAmt = Integer.parseInt(AppStore.getInstance()
                        .getRedPacketAmt());
                // A stored amount of 5 shows "5元红包".
                redEnvelopePreferential.setText(redEnvelopeCutAmt + "元红包");
            } else {
                redEnvelopePreferential.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Calls the base handler and dismisses the loading indicator, then shows an alert for every
     * request except the binding-card query.
     */
    @Override
    public void handleError(Exception exception, int requestCode) {
        super.handleError(exception, requestCode);
        dismissLoading();
        if (requestCode == requestBindingCards) {
            // 查询绑定卡失败，不显示
        } else {
            showAlertDialog("网络异常，请稍后再试。");
        }
    }

    /**
     * Only fills the input; cardNo and voucher.card are read from the input later, in
     * validateCardNo.
     */
    public void setCardNo(String cardNo) {
        cardNoInput.setText(cardNo);
    }

    /**
     * Resets the order for a fresh purchase: no discount (payType "0"), an amount of 50 shown as
     * paid, and the WeChat API client for the pay flow. amtViews and payTypeButtons hold the bound
     * views in display order for highlightAmtButton and onDropDownMoreClick, so the fields must
     * already be bound here.
     */
    @Override
    protected void initData() {
        voucher = new VoucherEvent();
        voucher.payType = "0";
        selectedAmount = 50;
        actualPayAmt.setText(selectedAmount + "");
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        userInfo = AppStore.getInstance().getUserInfo();

        amtViews = new TextView[]{this.txtMoney10, this.txtMoney20,
                this.txtMoney30, this.txtMoney50, this.txtMoney100,
                this.txtMoney300};

        payTypeButtons = new RadioButton[]{this.payTypeWeixin, this.payTypeMobileIntegral,
                this.payTypeMobilePhone};
    }

    /**
     * The pay button validates the card, then starts either the exchange-rate step (pay modes 01
     * and 03) or the recharge request. The card field and the card icon open the bound-card popup.
     */
    @OnClick({R.id.btn_pay, R.id.et_card_no, R.id.iv_card_card,})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                hideKeyboard(cardNoInput);
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    showAlertDialog("网络不可用，请检查网络配置后重试！");
                    break;
                }
                // validateCardNo sets txnType. If no pay-type button is checked, txnType keeps its
                // earlier value (null at first), and the click goes to the recharge request.
                if (validateCardNo()) {
                    if ("01".equals(txnType) || "03".equals(txnType)) {
                        // The exchange-rate handler branches on voucher.payMode, and only
                        // buildRechargeRequest would otherwise set it.
                        voucher.payMode = txnType;
                        requestData(requestExchangeRate, true);
                    } else {
                        requestData(requestRecharge, true);
                    }
                }
                break;
            case R.id.iv_card_card:
            case R.id.et_card_no:
                // popupAllowed becomes true only when the binding query succeeded with at least
                // one card, which also keeps showCardPopup from reading a null list.
                if (bindingCards != null) {
                    popupAllowed = bindingCards.size() > 0;
                } else {
                    popupAllowed = false;
                }
                showCardPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Reopens the card popup gate before every request the base class sends.
     */
    @Override
    public void sendRequest(int requestCode) {
        popupAllowed = true;
        super.sendRequest(requestCode);
    }

    /**
     * Dispatches on the response's runtime class rather than the request code. Each response type
     * has its own handler, which casts the response back to that type; only the binding-card
     * handler receives the request code.
     */
    @Override
    protected void onSuccess(IModel response, int requestCode) {
        if (response instanceof QueryBindingCardResponse) {
            handleBindingCardResponse(response, requestCode);
        }
        if (response instanceof OrderQueryResponse) {
            handleOrderQueryResponse(response);
        }
        if (response instanceof CardRechargeResponse) {
            handleRechargeResponse(response);
        }
        if (response instanceof VoucherPayResponse) {
            handleVoucherPayResponse(response);
        }
        if (response instanceof RedEnvelopesExchangeTicketResponse) {
            handleExchangeTicketResponse(response);
        }
        if (response instanceof ExchangeRateResponse) {
            handleExchangeRateResponse(response);
        }
        if (response instanceof IntegralBalanceResponse) {
            handleIntegralBalanceResponse(response);
        }
        if (response instanceof HFLimitRespnse) {
            handleHfLimitResponse(response);
        }
    }

    /**
     * Maps a request code to its builder; an unknown code yields null.
     */
    @Override
    protected FragmentRequest getRequestInfo(int requestCode) {
        FragmentRequest request = null;
        if (requestCode == requestRecharge) {
            request = buildRechargeRequest();
        }
        if (requestCode == requestOrderQuery) {
            request = buildOrderQueryRequest();
        }
        if (requestCode == requestVoucherPay) {
            request = buildVoucherPayRequest();
        }
        if (requestCode == requestRedEnvelope) {
            request = buildExchangeTicketRequest();
        }
        if (requestCode == requestExchangeRate) {
            request = buildExchangeRateRequest();
        }
        if (requestCode == requestHfLimit) {
            request = buildHfLimitRequest();
        }
        if (requestCode == requestIntegralBalance) {
            request = buildIntegralBalanceRequest();
        }
        if (requestCode == requestBindingCards) {
            request = buildBindingCardRequest();
        }
        return request;
    }

    /**
     * Swaps the amount label for the picker and highlights the current amount. The label's last
     * character is dropped before matching, so an empty label makes substring throw.
     */
    @OnClick({R.id.rechargeAmt})
    public void showSelectAmtClick(View v) {
        showSelectAmtItem.setVisibility(View.VISIBLE);
        rechargeAmt.setVisibility(View.GONE);
        String curremtMoney = rechargeAmt.getText().toString();
        String checkMoney = curremtMoney.substring(0, curremtMoney.length() - 1);
        highlightAmtButton(checkMoney);
    }

    /**
     * 选择充值金额
     */
    @OnClick({R.id.txt_money_10, R.id.txt_money_20, R.id.txt_money_30,
            R.id.txt_money_50, R.id.txt_money_100, R.id.txt_money_300})
    public void selectAmtItemClick(View v) {
        // The tapped label is looked up again by id in the activity's view tree. Its text is
        // copied to rechargeAmt and parsed as the amount without its last character, e.g. "100"
        // plus one trailing character gives 100.
        TextView button = ((TextView) getActivity().findViewById(v.getId()));
        String money = button.getText().toString();
        int newestSelected;
        showSelectAmtItem.setVisibility(View.GONE);
        rechargeAmt.setVisibility(View.VISIBLE);

        rechargeAmt.setText(money);
        // parseInt throws NumberFormatException unless everything before the last character is
        // digits.
        newestSelected = Integer
                .parseInt(money.substring(0, money.length() - 1));
        selectedAmount = newestSelected;
        if (payTypeMode.equals("00")) {
            actualPayAmt.setText(selectedAmount + "");
        } else if (payTypeMode.equals("01")) {
            int cutSelectedAmount = 0;
            // In mode "01" with threshold 100 and cut 10, amount 100 shows 90 and amount 50 shows
            // 50 unchanged.
            if (selectedAmount >= manjianThreshold) {
                cutSelectedAmount = selectedAmount - manjianCutAmt;
                actualPayAmt.setText(cutSelectedAmount + "");
            } else {
                cutSelectedAmount = selectedAmount;
                actualPayAmt.setText(cutSelectedAmount + "");
            }
        } else if (payTypeMode.equals("02")) {
            // The red-envelope cut is subtracted with no threshold: amount 50 with a cut of 5
            // shows 45.
            actualPayAmt.setText(selectedAmount - redEnvelopeCutAmt + "");
        } else {
            actualPayAmt.setText(selectedAmount + "");
        }
    }

    /**
     * Resets every amount label to the normal colours, then gives the highlighted colours to the
     * label whose text, minus its last character, equals position. If none matches, all labels
     * stay plain.
     */
    private void highlightAmtButton(String position) {
        for (TextView button : amtViews) {
            String btnStr = button.getText().toString();
            button.setBackgroundResource(R.color.buy_amt_color);
            button.setTextColor(getResources().getColor(R.color.voucher_purple_color));
            if (btnStr.substring(0, btnStr.length() - 1).equals(position)) {
                button.setBackgroundResource(R.color.voucher_purple_color);
                button.setTextColor(getResources().getColor(R.color.buy_amt_color));
            }
        }
    }

    /**
     * Public entry to the order query; the shown code calls it from onEventMainThread after a
     * WeChat payment result.
     */
    public void requestOrderQuery() {
        requestData(requestOrderQuery, true);
    }

    /**
     * Hides the expand button and makes all three pay-type buttons visible; nothing here hides
     * them again.
     */
    @OnClick({R.id.btn_dropDown})
    public void onDropDownMoreClick(View v) {
        btnDropDown.setVisibility(View.GONE);

        for (RadioButton button : payTypeButtons) {
            ((TextView) button).setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.pay_type_weixin, R.id.pay_type_mobile_integral, R.id.pay_type_mobile_phone})
    public void onSelectPayTypeClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container,
                savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Undoes the EventBus registration from initViews and clears the bound fields through
     * ButterKnife.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Hands the voucher with its pay page URL to the activity only when the host is
     * BuyVoucherActivity; in any other host the call does nothing.
     */
    private void pushVoucherToActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BuyVoucherActivity) {
            ((BuyVoucherActivity) activity).showPayVoucher(voucher);
        }
    }

    /**
     * Same host check, but passes the voucher, now carrying a rate and a balance or limit, to
     * showMobilePayVoucher.
     */
    private void refreshVoucherInActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BuyVoucherActivity) {
            ((BuyVoucherActivity) activity).showMobilePayVoucher(voucher);
        }
    }

    /**
     * Builds the 2602 recharge request from cardNo, txnType and the voucher amounts set by
     * validateCardNo. With a discount, the transaction type becomes 14, amt carries the full
     * selected amount (payAmt), and payDetail lists the paid part and the discount part. Without
     * one, txnType and the amount shown as paid go straight through.
     */
    private FragmentRequest buildRechargeRequest() {
        VoucherRechargeRequest request = new VoucherRechargeRequest();
        request.setFunCode("2602");
        // Keeps only the first 16 characters of the card number.
        if (cardNo.length() > 16) {
            cardNo = cardNo.substring(0, 16);
        }
        request.setCardNo(cardNo);
        // Each recharge records the pay-type code as voucher.payMode, which handleRechargeResponse
        // branches on.
        voucher.payMode = txnType;
        if ("1".equals(voucher.payType)) {
            // Red envelope (payType "1"): the detail is txnType|amt;12|envelopeId_cut, with both
            // amounts passed through yuanToFenString. For example, txnType 09, amount 45, id R and
            // cut 5 give 09|f(45);12|R_f(5), where f is that conversion.
            String eleDetail = txnType + "|"
                    + HexUtils.yuanToFenString(voucher.amt) + ";" + "12" + "|"
                    + voucher.redEnvelopesId + "_"
                    + HexUtils.yuanToFenString(voucher.cutAmt);
            request.setTxnType("14");
            request.setAmt(HexUtils.yuanToFenString(voucher.payAmt));
            request.setPayDetail(eleDetail);
        } else if ("2".equals(voucher.payType)) {
            // Manjian (payType "2") uses the same shape with code 13 and no envelope id:
            // txnType|amt;13|cut.
            String eleDetail = txnType + "|"
                    + HexUtils.yuanToFenString(voucher.amt) + ";" + "13" + "|"
                    + HexUtils.yuanToFenString(voucher.cutAmt);
            request.setTxnType("14");
            request.setAmt(HexUtils.yuanToFenString(voucher.payAmt));
            request.setPayDetail(eleDetail);
        } else {
            request.setTxnType(txnType);
            request.setAmt(HexUtils.yuanToFenString(voucher.amt));
        }
        request.setImei(DeviceUtils.getDeviceId());
        request.setCalled("SPBMAC");
        request.setCalling(userInfo.getMobileNum());
        return new FragmentRequest(this, request, CardRechargeResponse.class);
    }

    /**
     * Queries the order by the id and date that handleRechargeResponse stored in voucher, so it
     * must follow a successful recharge.
     */
    private FragmentRequest buildOrderQueryRequest() {
        OrderQueryRequest request = new OrderQueryRequest();
        request.setFunCode("DDCX");
        request.setCalling(userInfo.getMobileNum());
        request.setOrderId(voucher.orderId);
        request.setOrderDate(voucher.orderDate);
        request.setTxnType(txnType);
        request.setCalled("SPBMAC");
        return new FragmentRequest(this, request, OrderQueryResponse.class);
    }

    /**
     * Builds the KCQDH ticket request after the order query confirms payment. A card number over
     * 16 characters is cut to 16 and flagged with cardchkflag 1. Without a discount, amt is
     * voucher.amt and isCombinPay is 1. With one, amt is the full payAmt, cutAmt is the discount
     * and isCombinPay is 2.
     */
    private FragmentRequest buildExchangeTicketRequest() {
        RedEnvelopesExchangeTicketRequest request = new RedEnvelopesExchangeTicketRequest();
        request.setFunCode("KCQDH");
        request.setCalling(userInfo.getMobileNum());
        request.setCustomerId(userInfo.getCustomerId());
        request.setSessionId(userInfo.getSessionId());
        request.setOrderId(voucher.orderId);
        request.setCardchkflag("0");
        if (cardNo.length() > 16) {
            cardNo = cardNo.substring(0, 16);
            request.setCardchkflag("1");
            request.setCardchkno(cardNo.substring(16, cardNo.length()));
        }
        request.setCardNo(cardNo);
        request.setTxnType(voucher.payMode);
        if ("0".equals(voucher.payType)) {
            request.setAmt(HexUtils.yuanToFenString(voucher.amt));
            request.setIsCombinPay("1");
        } else {
            request.setAmt(HexUtils.yuanToFenString(voucher.payAmt));
            request.setCutAmt(HexUtils.yuanToFenString(voucher.cutAmt));
            request.setIsCombinPay("2");
            // 13 is the default combined type for manjian; the red-envelope branch below replaces
            // it with 12 and adds the AppStore issue number.
            request.setCombinTxnType("13");
            if ("1".equals(voucher.payType)) {
                request.setIssueNo(AppStore.getInstance().getIssueNo());
                request.setCombinTxnType("12");
            }
        }
        return new FragmentRequest(this, request,
                RedEnvelopesExchangeTicketResponse.class);
    }

    /**
     * Stamps the query with DateHelper's date and time parts (index 0 the date, index 1 the time)
     * and identifies the user by mobile number, customer id and session id.
     */
    private FragmentRequest buildBindingCardRequest() {
        String[] datetime = DateHelper.getDateTimeParts();
        QueryBindingCardRequest request = new QueryBindingCardRequest();
        request.setFunCode("BDCX");
        request.setReqDate(datetime[0]);
        request.setReqTime(datetime[1]);
        request.setCalling(userInfo.getMobileNum());
        request.setCustomerId(userInfo.getCustomerId());
        request.setSessionId(userInfo.getSessionId());
        return new FragmentRequest(this, request,
                QueryBindingCardResponse.class);
    }

    /**
     * Points balance query used after the rate step in pay mode 03; it needs only the timestamp
     * and the mobile number.
     */
    private FragmentRequest buildIntegralBalanceRequest() {
        String[] datetime = DateHelper.getDateTimeParts();
        IntegralBalanceRequest request = new IntegralBalanceRequest();
        request.setFunCode("JFYECX");
        request.setReqDate(datetime[0]);
        request.setReqTime(datetime[1]);
        request.setCalled("SPBMAC");
        request.setCalling(userInfo.getMobileNum());
        return new FragmentRequest(this, request,
                IntegralBalanceResponse.class);
    }

    /**
     * HF limit query used after the rate step in pay mode 01, sent with service type 1.
     */
    private FragmentRequest buildHfLimitRequest() {
        String[] datetime = DateHelper.getDateTimeParts();
        HFLimitRequest request = new HFLimitRequest();
        request.setFunCode("HFXECX");
        request.setReqDate(datetime[0]);
        request.setReqTime(datetime[1]);
        request.setCalled("SPBMAC");
        request.setCalling(userInfo.getMobileNum());
        request.setServiceType("1");
        return new FragmentRequest(this, request, HFLimitRespnse.class);
    }

    /**
     * Rate query that starts the 01 and 03 flows; it carries no user fields, only the timestamp,
     * called value and service type.
     */
    private FragmentRequest buildExchangeRateRequest() {
        String[] datetime = DateHelper.getDateTimeParts();
        ExchangeRateRequest request = new ExchangeRateRequest();
        request.setFunCode("DHBLCX");
        request.setReqDate(datetime[0]);
        request.setReqTime(datetime[1]);
        request.setCalled("SPBMAC");
        request.setServiceType("1");
        return new FragmentRequest(this, request, ExchangeRateResponse.class);
    }

    /**
     * Builds the KCQZF pay request for requestVoucherPay and overwrites the cardNo field from
     * voucher.card. A card longer than 16 characters is split: the first 16 become cardNo, the
     * rest becomes cardchkno, and cardchkflag is set to 1.
     */
    @Deprecated
    private FragmentRequest buildVoucherPayRequest() {
        VoucherPayRequest request = new VoucherPayRequest();
        request.setFunCode("KCQZF");
        request.calling = userInfo.getMobileNum();
        request.customerId = userInfo.getCustomerId();
        request.sessionId = userInfo.getSessionId();
        cardNo = voucher.card;
        request.cardchkflag = "0";
        if (voucher.card.length() > 16) {
            cardNo = voucher.card.substring(0, 16);
            request.cardchkflag = "1";
            request.cardchkno = voucher.card.substring(16,
                    voucher.card.length());
        }
        request.cardNo = cardNo;
        request.txnType = voucher.payMode;
        request.amt = HexUtils.yuanToFenString(voucher.amt);
        request.orderId = voucher.orderId;
        return new FragmentRequest(this, request, VoucherPayResponse.class);
    }

    /**
     * On a JFYECX reply with code 0000, stores the rate chosen in handleExchangeRateResponse and
     * the total points balance in voucher, then shows the mobile pay voucher. Any other reply
     * shows its memo and dismisses loading.
     */
    private void handleIntegralBalanceResponse(IModel response) {
        IntegralBalanceResponse integralResponse = (IntegralBalanceResponse) response;
        if ("JFYECX".equals(integralResponse
                .getFunCode())
                && "0000".equals(integralResponse
                .getRetCode())) {
            voucher.rate = rate;
            voucher.integralBalance = integralResponse.getTotalBalance();
            refreshVoucherInActivity();
        } else {
            showAlertDialog(integralResponse.getMemo());
            dismissLoading();
        }
    }

    /**
     * Same pattern as the points handler, but stores the HF limit amount instead of the balance.
     */
    private void handleHfLimitResponse(IModel response) {
        HFLimitRespnse limitResponse = (HFLimitRespnse) response;
        if ("HFXECX".equals(limitResponse.getFunCode())
                && "0000".equals(limitResponse
                .getRetCode())) {
            voucher.rate = rate;
            voucher.HFLimit = limitResponse.getAmt();
            refreshVoucherInActivity();
        } else {
            showAlertDialog(limitResponse.getMemo());
            dismissLoading();
        }
    }

    /**
     * Replaces bindingCards with one VoucherEvent per returned card, filling only card. A reply
     * that is not BDCX with 0000 leaves the list unchanged, which is null if no query has
     * succeeded yet.
     */
    private void handleBindingCardResponse(IModel response,
                                           int requestCode) {
        QueryBindingCardResponse cardResponse = (QueryBindingCardResponse) response;
        if ("BDCX"
                .equals(cardResponse.getFunCode())
                && "0000"
                .equals(cardResponse.getRetCode())) {
            List<BindingCard> bindingCardResponses = cardResponse.getCardNoList();
            bindingCards = new ArrayList<VoucherEvent>();
            for (BindingCard card : bindingCardResponses) {
                VoucherEvent cardEvent = new VoucherEvent();
                cardEvent.card = card.getCardNo();
                bindingCards.add(cardEvent);
            }
        }
    }

    /**
     * Turns the rate reply into the float rate for the current pay mode, then starts the next
     * query: HF limit for 01, points balance for 03.
     */
    private void handleExchangeRateResponse(IModel response) {
        ExchangeRateResponse rateResponse = (ExchangeRateResponse) response;
        if ("DHBLCX".equals(rateResponse
                .getFunCode())
                && "0000".equals(rateResponse
                .getRetCode())) {
            if ("01".equals(voucher.payMode)) {
                // The HF rate is divided by 100 and rounded half up to two decimals, e.g. "95"
                // becomes 0.95.
                BigDecimal hfRate = new BigDecimal(
                        Float.parseFloat(rateResponse.getHfRate()) / 100);
                rate = hfRate.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .floatValue();
                hfRate.setScale(2, BigDecimal.ROUND_HALF_UP);
                requestData(requestHfLimit, true);
            }
            if ("03".equals(voucher.payMode)) {
                // The points rate string is pairs joined by | with # inside each pair, amount
                // first, e.g. "10#500|20#1000" becomes {10=500, 20=1000}. Both parts of each pair
                // must be integers or parsing throws.
                String[] rates = rateResponse.getJfRate().split("\\|");
                discountRules = new HashMap<Integer, Integer>();
                for (int i = 0; i < rates.length; i++) {
                    String s = rates[i];
                    String[] s2 = s.split("\\#");
                    discountRules.put(Integer.parseInt(s2[0]),
                            Integer.parseInt(s2[1]));
                }
                // voucher.amt is the amount actually paid, so after a manjian cut it may not be
                // one of the six listed amounts, and then rate keeps its previous value. A listed
                // amount missing from the table makes get return null, which throws on unboxing.
                int currentink = Integer.parseInt(voucher.amt);
                Object[] obs = discountRules.keySet().toArray();
                Arrays.sort(obs);
                // The body does not depend on i, so every pass assigns the same value; with the
                // example table and amount 20, rate becomes 1000.
                for (int i = 0; i < discountRules.keySet().toArray().length; i++) {
                    if (currentink == 10) {
                        rate = discountRules.get(10);
                    } else if (currentink == 20) {
                        rate = discountRules.get(20);
                    } else if (currentink == 30) {
                        rate = discountRules.get(30);
                    } else if (currentink == 50) {
                        rate = discountRules.get(50);
                    } else if (currentink == 100) {
                        rate = discountRules.get(100);
                    } else if (currentink == 300) {
                        rate = discountRules.get(300);
                    }
                }
                requestData(requestIntegralBalance, true);
            }
        } else {
            showAlertDialog(rateResponse.getMemo());
            dismissLoading();
        }
    }

    /**
     * On success, copies the order identifiers into voucher, converts amt with yuanToFenString,
     * opens VoucherFinishActivity with the voucher and finishes this activity. On failure it shows
     * the memo with BuyVoucherBackListener.
     */
    @Deprecated
    private void handleVoucherPayResponse(IModel response) {
        VoucherPayResponse payResponse = (VoucherPayResponse) response;
        if (payResponse.isSuccess()) {
            Intent intent = new Intent(getActivity(),
                    VoucherFinishActivity.class);
            voucher.retCode = payResponse.getRetCode();
            voucher.orderDate = payResponse.orderDateTime;
            voucher.orderId = payResponse.orderId;
            voucher.txnSeqNo = payResponse.txnSeqNo;
            voucher.hostFlowNo = payResponse.hostFlowNo;
            voucher.amt = HexUtils.yuanToFenString(voucher.amt);
            intent.putExtra("voucher", voucher);
            startActivity(intent);
            getActivity().finish();
        } else {
            showAlert(payResponse.getMemo(), new BuyVoucherBackListener(this));
        }
    }

    /**
     * Final step of the WeChat flow. On success the voucher gets the reply's date, card, sequence
     * number (used as both orderId and txnSeqNo) and host flow number. amt becomes the converted
     * paid amount: voucher.amt without a discount, the full payAmt with one.
     */
    private void handleExchangeTicketResponse(IModel response) {
        RedEnvelopesExchangeTicketResponse ticketResponse = (RedEnvelopesExchangeTicketResponse) response;
        if (ticketResponse.isSuccess()) {
            Intent intent = new Intent(getActivity(),
                    VoucherFinishActivity.class);
            voucher.retCode = ticketResponse.getRetCode();
            voucher.orderDate = ticketResponse.getTxnDate();
            voucher.card = ticketResponse.getCardNo();
            voucher.orderId = ticketResponse.getTxnSeqNo();
            voucher.txnSeqNo = ticketResponse.getTxnSeqNo();
            voucher.hostFlowNo = ticketResponse.getHostFlowNo();
            voucher.txnType = txnType;
            if ("0".equals(voucher.payType)) {
                voucher.amt = HexUtils.yuanToFenString(voucher.amt);
            } else {
                voucher.amt = HexUtils.yuanToFenString(voucher.payAmt);
            }
            voucher.redPackagFlag = ticketResponse.getRedPackagFlag();
            // The red-package details are copied only when the flag is "1"; the flag itself is
            // always copied.
            if ("1".equals(ticketResponse.getRedPackagFlag())) {
                voucher.redEnvelopesURL = ticketResponse.getRedPackageUrl();
                voucher.redPackageTitle = ticketResponse.getRedPackageTitle();
                voucher.redPackageContent = ticketResponse
                        .getRedPackageContent();
                voucher.redPackageImageUrl = ticketResponse
                        .getRedPackageImageUrl();
            }
            intent.putExtra("voucher", voucher);
            startActivity(intent);
            getActivity().finish();
        } else {
            showAlert(ticketResponse.getMemo(), new BuyVoucherCancelListener(this));
        }
    }

    /**
     * Branches on the payMode set by buildRechargeRequest. Modes 04 and 07 open a pay page from
     * the returned URL, parameters and method, and 01 and 03 record the order and go on to the
     * exchange-rate query. Mode 09 fills a WeChat PayReq from the returned parameters and sends
     * it. The static BuyVoucherActivity.paySuccess is set as soon as the recharge reply succeeds,
     * before any of these steps finish.
     */
    private void handleRechargeResponse(IModel response) {
        CardRechargeResponse yktResponse = (CardRechargeResponse) response;
        if (yktResponse.isSuccess()) {
            BuyVoucherActivity.paySuccess = true;
            if ("04".equals(voucher.payMode) || "07".equals(voucher.payMode)) {
                if (TextUtils.isEmpty(yktResponse.getCmpayUrl())
                        || TextUtils.isEmpty(yktResponse.getParam())
                        || TextUtils.isEmpty(yktResponse.getMethod())) {
                    showMessage("打开支付页面失败");
                } else {
                    voucher.orderDate = yktResponse.getOrderDate();
                    voucher.orderId = yktResponse.getOrderId();
                    openPayPage(yktResponse.getCmpayUrl(),
                            yktResponse.getParam(), yktResponse.getMethod());
                }
            }
            if ("01".equals(voucher.payMode) || "03".equals(voucher.payMode)) {
                voucher.orderDate = yktResponse.getOrderDate();
                voucher.orderId = yktResponse.getOrderId();
                requestData(requestExchangeRate, true);
            }
            // For mode 09 the order id is kept in voucher, in the static PayResultEvent fields and
            // in orderId. wxPayState 1 tells onEventMainThread that a result is now expected.
            if ("09".equals(voucher.payMode)) {
                wxPayReq = new PayReq();
                wxPayReq.transaction = "asd";
                // prepareWxPay shows its own message when it returns false, and wxPayState is left
                // as it was, so a later result event starts no query.
                if (prepareWxPay(yktResponse.getParam())) {
                    voucher.orderDate = yktResponse.getOrderDate();
                    voucher.orderId = yktResponse.getOrderId();
                    PayResultEvent.payType = 2;
                    PayResultEvent.orderId = yktResponse.getOrderId();
                    orderId = yktResponse.getOrderId();
                    wxApi.registerApp("YOUR_WX_APP_ID");
                    wxApi.sendReq(wxPayReq);
                    wxPayState = 1;
                }
            }
        } else {
            showAlertDialog(yktResponse.getMemo());
            dismissLoading();
        }
    }

    /**
     * Result "0" counts the payment as done: the discount just used is switched off in AppStore
     * (red packet for payType 1, manjian for payType 2), and the exchange ticket is requested. Any
     * other result finishes the activity, and a failed query shows its memo.
     */
    private void handleOrderQueryResponse(IModel model) {
        OrderQueryResponse checkOrderResponse = (OrderQueryResponse) model;
        if ("DDCX".equals(checkOrderResponse
                .getFunCode())
                && "0000".equals(checkOrderResponse
                .getRetCode())) {
            if ("0".equals(checkOrderResponse.getResult())) {
                if ("1".equals(voucher.payType)) {
                    AppStore.getInstance().setHasRedPacket(false);
                } else if ("2".equals(voucher.payType)) {
                    AppStore.getInstance().setNeedCut(false);
                }
                requestData(requestRedEnvelope, true);
            } else {
                getActivity().finish();
            }
        } else {
            showAlert(checkOrderResponse.getMemo(), new BuyVoucherExitListener(this));
        }
    }

    /**
     * Accepts 16, 17 or 20 characters after trimming and cuts the last 1 or last 4 off the longer
     * forms, so a valid cardNo is always 16 characters; 20 digits keep the first 16. It then picks
     * txnType from the checked pay button. Only when the host is BuyVoucherActivity does it fill
     * the voucher: payAmt is the selected amount and amt the displayed paid amount. payType and
     * cutAmt follow payTypeMode: 01 gives payType 2 with the manjian cut, 02 gives 1 with the
     * red-envelope cut and issue number, and anything else gives 0.
     */
    private boolean validateCardNo() {
        boolean valid = false;
        cardNo = cardNoInput.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.showLongToast(getActivity(), "请输入或选择卡号");
        } else if (cardNo.length() != 16 && cardNo.length() != 17
                && cardNo.length() != 20) {
            ToastUtils.showLongToast(getActivity(), "请输入正确卡号");
        } else {
            if (cardNo.length() == 20) {
                cardNo = cardNo.substring(0, cardNo.length() - 4);
            } else if (cardNo.length() == 17) {
                cardNo = cardNo.substring(0, cardNo.length() - 1);
            }
            voucher.card = cardNo;
            if (payTypeWeixin.isChecked()) {
                txnType = "09";
            } else if (payTypeMobileIntegral.isChecked()) {
                txnType = "03";
            } else if (payTypeMobilePhone.isChecked()) {
                txnType = "01";
            }
            if (getActivity() instanceof BuyVoucherActivity) {
                voucher.card = cardNo;
                voucher.payAmt = selectedAmount + "";
                if (payTypeMode.equals("01")) {
                    voucher.payType = "2";
                    voucher.cutAmt = String.valueOf(manjianCutAmt);
                    voucher.amt = actualPayAmt.getText().toString();
                } else if (payTypeMode.equals("02")) {
                    voucher.payType = "1";
                    voucher.cutAmt = String.valueOf(redEnvelopeCutAmt);
                    voucher.redEnvelopesId = AppStore.getInstance()
                            .getIssueNo();
                    voucher.amt = actualPayAmt.getText().toString();
                } else {
                    voucher.payType = "0";
                    voucher.cutAmt = "0";
                    voucher.amt = actualPayAmt.getText().toString();
                }
            }
            valid = true;
        }
        return valid;
    }

    /**
     * Shows or hides a drop-down of bound card numbers under the card field. It needs popupAllowed
     * and a connectShuaShuaDevice() result of 0 or less from the BuyVoucherActivity host, and the
     * cast fails in any other host. The popup view is inflated once, so a later binding-card reply
     * does not change the list already built.
     */
    private void showCardPopup() {
        if (popupAllowed
                && ((BuyVoucherActivity) getActivity())
                .connectShuaShuaDevice() <= 0) {
            if (bindingCards.size() == 0) {
                return;
            }
            if (cardPopupView == null) {
                cardPopupView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.popup_card_no, null);
                LinearLayout container = (LinearLayout) cardPopupView
                        .findViewById(R.id.lay_card_no);
                for (int i = 0; i < bindingCards.size(); i++) {
                    VoucherEvent card = bindingCards.get(i);
                    View cardview = layoutInflater.inflate(
                            R.layout.item_bind_card, null);
                    TextView cardNo = (TextView) cardview
                            .findViewById(R.id.tv_card_no);
                    cardNo.setText(card.card);
                    // Each card's index records its position in bindingCards.
                    card.index = i;
                    cardNo.setOnClickListener(new BuyVoucherDropdownListener(this));
                    container.addView(cardview);
                }
            }
            if (cardPopup == null) {
                // The popup width comes from cardNoInput when the popup is created, and the
                // background drawable is set so that touches outside can close it.
                cardPopup = new PopupWindow(cardPopupView,
                        cardNoInput.getWidth(),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                cardPopup.setBackgroundDrawable(new BitmapDrawable());
                cardPopup.update();
                cardPopup.setOutsideTouchable(true);
            }
            // popupShowing flips on each call, so alternate calls show and dismiss the popup.
            if (!popupShowing) {
                cardPopup.showAsDropDown(cardNoInput, 0, 0);
                popupShowing = true;
            } else {
                popupShowing = false;
                cardPopup.dismiss();
            }
        }
    }

    /**
     * Fills wxPayReq from the WeChat pay parameters after checking the parameter string, that
     * WeChat is installed and that it supports the API. Each failed check shows a message and
     * returns false.
     */
    private boolean prepareWxPay(String param) {
        boolean valid = false;
        if (FormatUtils.isEmpty(param) || wxPayReq == null) {
            showToast("请求支付参数有误");
        } else if (!wxApi.isWXAppInstalled()) {
            showAlertDialog("您没有安装微信");
        } else if (!wxApi.isWXAppSupportAPI()) {
            showAlertDialog("当前版本不支持支付功能");
        } else {
            // The first and last characters are dropped, then the text is split on & into
            // key=value pairs. A package value contains one more =, so its parts are joined back:
            // package=a=b yields a=b. A pair with no = throws.
            String param2 = param.substring(1, param.length() - 1);
            Map<String, String> reqMap = new HashMap<String, String>();
            String[] keyValuePairs = param2.split("&");
            for (int i = 0; i < keyValuePairs.length; i++) {
                String keyValuePair = keyValuePairs[i];
                String[] kv = keyValuePair.split("=");
                if (kv[0].equals("package")) {
                    reqMap.put(kv[0], kv[1] + "=" + kv[2]);
                } else {
                    reqMap.put(kv[0], kv[1]);
                }
            }
            // Any key absent from the string leaves the matching PayReq field null.
            wxPayReq.appId = reqMap.get("appid");
            wxPayReq.nonceStr = reqMap.get("noncestr");
            wxPayReq.partnerId = reqMap.get("partnerid");
            wxPayReq.prepayId = reqMap.get("prepayid");
            wxPayReq.packageValue = reqMap.get("package");
            wxPayReq.sign = reqMap.get("sign");
            wxPayReq.timeStamp = reqMap.get("timestamp");
            valid = true;
        }
        return valid;
    }

    /**
     * Strips an outer { and }, removes every backslash, and for method post or get appends ? and
     * the parameters to the URL, e.g. url u, param {a=1} and method get give u?a=1. Any other
     * method keeps the URL as given. A blank URL shows an error; otherwise the URL goes to the
     * activity through pushVoucherToActivity.
     */
    private void openPayPage(String url, String param, String method) {
        if (param.startsWith("{")) {
            param = param.substring(1, param.length() - 1);
        }
        if (param.endsWith("}")) {
            param = param.substring(0, param.length() - 1);
        }
        String param2 = param.replace("\\", "");
        if ("post".equals(method)) {
            url = String.format("%1$s%2$s%3$s", url, "?", param2);
        }
        if ("get".equals(method)) {
            url = String.format("%1$s%2$s%3$s", url, "?", param2);
        }
        if (TextUtils.isEmpty(url.trim())) {
            showToastRes(R.string.pay_url_is_null);
        } else {
            voucher.url = url;
            pushVoucherToActivity();
        }
    }

    /**
     * Returns false, so the editor action is not consumed and the field's default handling still
     * runs.
     */
    @OnEditorAction(R.id.et_card_no)
    public boolean onEditorAction(TextView v, int arg1, KeyEvent event) {
        return false;
    }

    /**
     * Called by EventBus on the main thread for each posted PayResultEvent. Only status 2 with
     * wxPayState 1 starts the order query, and the state moves to 2 at once so a repeated event
     * does not query again.
     */
    public void onEventMainThread(PayResultEvent event) {
        int status = event.getStatus();
        switch (status) {
            case 2:
                if (wxPayState == 1) {
                    requestOrderQuery();
                    wxPayState = 2;
                }
                break;
            default:
                break;
        }
    }

}
