/*
 * Drives a card recharge screen. The user picks an amount and a pay type, and onPayClick validates
 * the card balance and amount. It then requests a direct recharge (code 2) when htCardFlag is "1",
 * or authentication first (code 1) otherwise. getRequestInfo turns each code into a request
 * object, and onSuccess routes each response type to a handler. A successful authentication chains
 * to recharge, integral balance or phone limit by payType. A "09" recharge fills a WeChat PayReq;
 * integral and limit results are posted on EventBus. The fields cardNo, amount and payType carry
 * the user's choices from the click to the handlers.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.PayFlags;
import cn.com.lanlenor.nfc.event.PaymentEvent;
import cn.com.lanlenor.nfc.model.CardRechargeRequest;
import cn.com.lanlenor.nfc.model.CardRechargeResponse;
import cn.com.lanlenor.nfc.model.CardTransferResponse2;
import cn.com.lanlenor.nfc.model.ChargeAuthenticationRequest;
import cn.com.lanlenor.nfc.model.ChargeAuthenticationResponse;
import cn.com.lanlenor.nfc.model.ExchangeRateRequest;
import cn.com.lanlenor.nfc.model.ExchangeRateResponse;
import cn.com.lanlenor.nfc.model.HFLimitRequest;
import cn.com.lanlenor.nfc.model.HFLimitRespnse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.IntegralBalanceRequest;
import cn.com.lanlenor.nfc.model.IntegralBalanceResponse;
import cn.com.lanlenor.nfc.model.RepairTransferResponse2;
import cn.com.lanlenor.nfc.model.SupportModelsRequest;
import cn.com.lanlenor.nfc.model.SupportModelsResponse;
import cn.com.lanlenor.nfc.model.TransInfo;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.NfcRechargeActivity;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.NfcHelper;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.b.a_2;
import com.gc.materialdesign.views.ButtonRectangle;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.dallanex.base.BaseHttpFragment;
import com.dallanex.base.FragmentRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class RechargeFragment1 extends BaseHttpFragment
        implements View.OnClickListener {

    private static final String TAG = RechargeFragment1.class.getSimpleName();
    @Bind(R.id.tv_wxpay_prompt)
    TextView mWxPayPrompt;
    @Bind(R.id.cb_select_card_integral)
    CheckBox cbSelectCardIntegral;
    @Bind(R.id.show_select_amt_item)
    LinearLayout mShowSelectAmtItem;
    @Bind(R.id.txt_money_10)
    TextView mTxtMoney10;
    @Bind(R.id.txt_money_20)
    TextView mTxtMoney20;
    @Bind(R.id.txt_money_30)
    TextView mTxtMoney30;
    @Bind(R.id.txt_money_50)
    TextView mTxtMoney50;
    @Bind(R.id.txt_money_100)
    TextView mTxtMoney100;
    @Bind(R.id.txt_money_300)
    TextView mTxtMoney300;
    @Bind(R.id.pay_type_weixin)
    RadioButton mPayTypeWeixin;
    @Bind(R.id.pay_type_mobile_integral)
    RadioButton mPayTypeMobileIntegral;
    @Bind(R.id.pay_type_mobile_phone)
    RadioButton mPayTypeMobilePhone;
    @Bind(R.id.show_more_preferntial)
    TextView mShowMorePreferntial;
    @Bind(R.id.show_preferential_item)
    LinearLayout mShowPreferentialItem;
    @Bind(R.id.manjian_preferential)
    TextView mManjianPreferential;
    @Bind(R.id.red_envelop_preferential)
    TextView mRedEnvelopePreferential;
    @Bind(R.id.txt_card_no)
    TextView mTxtCardNo;
    @Bind(R.id.txt_balance)
    TextView mTxtBalance;
    @Bind(R.id.recharge_amt)
    TextView mRechargeAmt;
    @Bind(R.id.btn_pay)
    ButtonRectangle mBtnPay;
    @Bind(R.id.btn_select_more_pay_type)
    LinearLayout mBtnDropDown;
    @Bind(R.id.rl_pay_type_wxpay)
    RelativeLayout rlPayTypeWxpay;
    @Bind(R.id.tv_mobile_integral_prompt)
    TextView tvMobileIntegralPrompt;
    @Bind(R.id.rl_pay_type_mobile_integral)
    RelativeLayout rlPayTypeMobileIntegral;
    @Bind(R.id.tv_mobile_phone_prompt)
    TextView tvMobilePhonePrompt;
    @Bind(R.id.rl_pay_type_mobile_phone)
    RelativeLayout rlPayTypeMobilePhone;
    @Bind(R.id.rg_select_pay_type)
    RadioGroup rgSelectPayType;
    /**
     * Only ever assigned false in this class, when the fragment has no arguments bundle.
     */
    public boolean initialized = false;
    /**
     * Replaced for each successful "09" recharge response and filled by fillPayRequest before
     * being sent.
     */
    public PayReq payReq;
    /**
     * Sent unchanged in every authentication request as the card check number and flag.
     */
    private String cardChkNo = "";
    private String cardChkFlag = "0";
    /**
     * Loaded from AppStore.getBalance() in initData. It is multiplied by the yuan amount for the
     * phone bill prompt, which stays hidden when the value is zero or negative.
     */
    private float exchangeRate;
    private UserInfo userInfo;
    /**
     * Maps an amount string such as "50" to the integral cost shown in the integral prompt; a
     * missing key shows up as the text "null".
     */
    private Map<String, Integer> integralMap;
    private NfcRechargeActivity activity;
    private String cardNo;
    /**
     * Recharge amount as digits, without the amount label's last character. Starts at "50" and is
     * updated by amount selection and by onPayClick.
     */
    private String amount;
    /**
     * Set from outside through setHtCardFlag. The value "1" makes onPayClick skip authentication
     * and makes state 2 open the loading dialog.
     */
    private String htCardFlag;
    private TextView[] amountViews;
    /**
     * Holds only the WeChat and integral buttons, so setCheckedPayType never checks the phone
     * button.
     */
    private RadioButton[] payTypeButtons;
    private RelativeLayout[] payTypeLayouts;
    /**
     * Pay type code: "09" from the WeChat button, "03" from the integral button, "01" from the
     * phone button. It is null until a type is clicked or found checked.
     */
    private String payType;
    /**
     * Copied from activity.getChannelType() on each pay click. Only the values 0 and 1 set a deal
     * type on the authentication request.
     */
    private int dealType = 0;
    private String orderId;
    private String orderDate;
    long startTime, endTime;
    /**
     * Returns false, so it never consumes a touch and the view's normal touch handling continues.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge1;
    }

    @Override
    protected void initViews(View view) {
        initData();
    }

    public void setCardNoText(String str) {
        mTxtCardNo.setText(str);
    }

    public void setBalanceText(String str) {
        mTxtBalance.setText(str);
    }

    /**
     * Checks rules in order and stops at the first failure, with an alert or toast: card number
     * and balance present, amount non-zero, a multiple of 10, at most 500, and balance plus amount
     * at most 1000. Example: balance "950" with amount "50" passes at exactly 1000, while "60"
     * gives 1010 and fails the last rule. Non-numeric text makes Float.valueOf throw
     * NumberFormatException.
     */
    public boolean validateAmount(String balance, String amt, String mCardNo) {
        float b = 0;
        float m = 0;
        boolean flag = true;
        if (mCardNo.isEmpty() || balance.isEmpty()) {
            showAlertDialog("您的一卡通卡片账户异常，请联系北京市政交通一卡通客服处理。");
            flag = false;
        } else {
            if (!balance.isEmpty()) {
                b = Float.valueOf(balance);
            }
            if (!amt.isEmpty()) {
                m = Float.valueOf(amt);
            }
            // An empty amount leaves m at 0, so it is reported here as not entered.
            if (m == 0) {
                ToastUtils.showLongToast(getActivity(), "您没有输入要充值的金额");
                flag = false;
            } else {
                if (m % 10 != 0) {
                    ToastUtils.showLongToast(getActivity(), "您输入的金额不是10的整数倍");
                    flag = false;
                } else {
                    if (m > 500) {
                        ToastUtils.showLongToast(getActivity(), "您的单笔充值金额不能超过500元");
                        flag = false;
                    } else {
                        if ((b + m) > 1000) {
                            ToastUtils.showLongToast(getActivity(), "充值后的余额将超过1000元，请降低充值金额");
                            flag = false;
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Reads the user, rate and integral map from AppStore and casts the host to
     * NfcRechargeActivity, so the fragment must be attached to that activity. The arrays are built
     * from bound fields, so this must run after ButterKnife.bind.
     */
    @Override
    protected void initData() {
        userInfo = AppStore.getInstance().getUserInfo();
        activity = (NfcRechargeActivity) getActivity();
        exchangeRate = AppStore.getInstance().getBalance();
        integralMap = AppStore.getInstance().getCodeMap();
        amount = "50";
        amountViews = new TextView[]{
                mTxtMoney10, mTxtMoney20, mTxtMoney30, mTxtMoney50, mTxtMoney100, mTxtMoney300};
        payTypeButtons = new RadioButton[]{mPayTypeWeixin, mPayTypeMobileIntegral};
        payTypeLayouts = new RelativeLayout[]{rlPayTypeWxpay, rlPayTypeMobileIntegral};
        // payTypeButtons has two entries, so this takes the else branch and hides the drop-down
        // button.
        if (payTypeButtons.length > 2) {
            mBtnDropDown.setVisibility(View.VISIBLE);
        } else {
            mBtnDropDown.setVisibility(View.GONE);
        }
        Bundle b = getArguments();
        // Without arguments, the card number and balance labels keep their current text until
        // setCardNoText and setBalanceText are called.
        if (b == null) {
            initialized = false;
        } else {
            mTxtCardNo.setText(b.getString("cardNo"));
            mTxtBalance.setText(b.getString("balance"));
        }
    }

    /**
     * Reads card number, balance and amount from the labels, dropping the amount label's last
     * character, so that text must be non-empty. The pay type is refreshed from the radio buttons
     * before validation, and the previous payType stays if none is checked. On success the values
     * are stored for the request builders and earlier transfer state in AppStore is cleared. Then
     * request 2 or 1 starts depending on htCardFlag.
     */
    @OnClick(R.id.btn_pay)
    public void onPayClick(View v) {
        String cardNo = mTxtCardNo.getText().toString();
        String balance = mTxtBalance.getText().toString();
        String amtText = mRechargeAmt.getText().toString();
        String amt = amtText.substring(0, amtText.length() - 1);
        dealType = activity.getChannelType();
        updatePayType();
        if (validateAmount(balance, amt, cardNo)) {

            this.cardNo = cardNo;
            this.amount = amt;
            clearTransInfo();
            if ("1".equals(htCardFlag)) {
                requestData(2, true);

            } else {
                requestData(1, true);
            }
        }
    }

    /**
     * Shows the same thanks toast on both branches. Only a "JXBMD" reply with code "0000" also
     * stores read-card mode "1" in AppStore.
     */
    public void handleFeedbackResponse(IModel iRespMessage) {
        SupportModelsResponse response = (SupportModelsResponse) iRespMessage;
        if ("JXBMD".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
            ToastUtils.showToast(getActivity(), "感谢您的反馈,我们会尽快审核");
            AppStore.getInstance().saveReadCardMode("1");
        } else {
            ToastUtils.showToast(getActivity(), "感谢您的反馈,我们会尽快审核");
        }
    }

    /**
     * Dispatches on the response's runtime type; a type not listed here is ignored.
     */
    @Override
    protected void onSuccess(IModel iRespMessage, int requestCode) {
        if (iRespMessage instanceof ChargeAuthenticationResponse) {
            handleChargeAuthResponse(iRespMessage);
        } else if (iRespMessage instanceof CardRechargeResponse) {
            handleCardRechargeResponse(iRespMessage);
        } else if (iRespMessage instanceof ExchangeRateResponse) {
            handleExchangeRateResponse(iRespMessage);
        } else if (iRespMessage instanceof IntegralBalanceResponse) {
            handleIntegralBalanceResponse(iRespMessage);
        } else if (iRespMessage instanceof HFLimitRespnse) {
            handleHFLimitResponse(iRespMessage);
        } else if (iRespMessage instanceof SupportModelsResponse) {
            handleFeedbackResponse(iRespMessage);
        }
    }

    /**
     * Lets the base class handle the error first, then always closes the loading dialog so a
     * failed request does not leave it showing.
     */
    @Override
    public void handleError(Exception e, int reqCode) {
        super.handleError(e, reqCode);
        dismissLoading();
    }

    /**
     * States 1 and 7 always open the loading dialog; state 2 opens it only when htCardFlag is "1".
     * hideProgress has no case for 1, so a dialog opened for 1 stays until another state,
     * handleError or a response handler closes it.
     */
    @Override
    public void showProgress(int state) {
        switch (state) {
            case 1:
                showLoading("正在处理中，请稍等...");
                break;
            case 2:
                if ("1".equals(htCardFlag)) {
                    showLoading("正在处理中，请稍等...");
                }
                break;
            case 7:
                showLoading("正在处理中，请稍等...");
                break;
        }
    }


    @Override
    public void hideProgress(int state) {
        switch (state) {
            case 2:
            case 5:
            case 6:
            case 7:
                dismissLoading();
                break;
        }
    }

    /**
     * On a "CZJQ" reply with "0000", payType picks the next request: "09" recharge (2), "03"
     * integral balance (6), "01" phone limit (5), each with false as the second argument. Any
     * other payType starts nothing. Code "6316" offers a model review when the NFC state is
     * positive and no up-mobile is stored, and otherwise shows the memo. Every other result closes
     * the dialog and shows the memo.
     */
    private void handleChargeAuthResponse(IModel iRespMessage) {
        ChargeAuthenticationResponse response = (ChargeAuthenticationResponse) iRespMessage;
        if ("CZJQ".equals(response.getFunCode()) && "0000".equals(response
                .getRetCode())) {
            if ("09".equals(payType)) {
                requestData(2, false);
            } else if ("03".equals(payType)) {
                requestData(6, false);
            } else if ("01".equals(payType)) {
                requestData(5, false);
            }
        } else if ("CZJQ".equals(response.getFunCode()) && "6316".equals
                (response.getRetCode())) {
            dismissLoading();
            if (NfcHelper.getNfcState(getActivity()) > 0 && TextUtils.isEmpty(AppStore.getInstance().getUpMobile())) {
                // The submit button starts request 7 for model feedback, and cancel only closes
                // the dialog. setCancelable(false) keeps back presses from dismissing it.
                a_2 dialog = new a_2(getActivity(), "提示", "您的手机暂不支持,是否提交审核");
                dialog.a("提交", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestData(7, true);
                    }
                });
                dialog.b("取消", null);
                dialog.setCancelable(false);
                if (dialog.getContext() != null) {
                    dialog.show();
                }
            } else {
                showAlertDialog(response.getMemo());
            }
        } else {
            dismissLoading();
            showAlertDialog(response.getMemo());
        }
    }

    /**
     * Stores order id and date from every response, failures included. Only a successful "2602"
     * reply with payType "09" acts on the result. It builds a fresh PayReq, and if fillPayRequest
     * accepts the param, sets PayFlags.payType to 5. It then hands the order data to the activity
     * and sends the request through the activity's WeChat API. Failures show the memo and close
     * the dialog.
     */
    private void handleCardRechargeResponse(IModel iRespMessage) {
        CardRechargeResponse response = (CardRechargeResponse) iRespMessage;
        orderId = response.getOrderId();
        orderDate = response.getOrderDate();
        if ("2602".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
            String payUrl = response.getCmpayUrl();
            String params = response.getParam();
            String method = response.getMethod();
            if ("03".equals(payType)) {

            } else if ("01".equals(payType)) {

            } else if ("09".equals(payType)) {
                payReq = new PayReq();
                if (fillPayRequest(response.getParam())) {
                    orderId = response.getOrderId();
                    orderDate = response.getOrderDate();
                    PayFlags.payType = 5;
                    activity.setOrderInfo(orderId, orderDate, payType, amount);
                    activity.mWxApi.registerApp("YOUR_WX_APP_ID");
                    activity.mWxApi.sendReq(payReq);
                    activity.applyStatusBarTint(1);
                }
            } else {

            }
        } else {
            showAlertDialog(response.getMemo());
            dismissLoading();
        }
    }

    /**
     * Returns true only when WeChat is installed and supports payment, param is non-empty and
     * payReq exists; otherwise it shows one tip and returns false. Example:
     * "{appid=a&package=Sign=WXPay&sign=s}" yields appid "a", package "Sign=WXPay" and sign "s".
     * Keys missing from param leave the matching PayReq field null.
     */
    private boolean fillPayRequest(String param) {
        boolean filled = false;
        if (!activity.mWxApi.isWXAppInstalled()) {
            showTip("您还没有安装微信客户端");
        } else if (!activity.mWxApi.isWXAppSupportAPI()) {
            showTip("您当前的微信版本不支持支付功能");
        } else if (!TextUtils.isEmpty(param) && payReq != null) {
            // Strip the enclosing brackets and split key=value pairs; the package value itself contains '='
            String content = param.substring(1, param.length() - 1);
            Map<String, String> values = new HashMap<>();
            String[] pairs = content.split("&");
            for (int i = 0; i < pairs.length; i++) {
                // A pair without '=' makes pair[1] throw ArrayIndexOutOfBoundsException. For keys
                // other than package, any text after a second '=' is dropped.
                String[] pair = pairs[i].split("=");
                if (pair[0].equals("package")) {
                    values.put(pair[0], pair[1] + "=" + pair[2]);
                } else {
                    values.put(pair[0], pair[1]);
                }
            }
            payReq.appId = values.get("appid");
            payReq.nonceStr = values.get("noncestr");
            payReq.partnerId = values.get("partnerid");
            payReq.prepayId = values.get("prepayid");
            payReq.packageValue = values.get("package");
            payReq.sign = values.get("sign");
            payReq.timeStamp = values.get("timestamp");
            filled = true;
        } else {
            showTip("请求支付参数有误！");
        }
        return filled;
    }

    private void handleExchangeRateResponse(IModel iRespMessage) {
    }

    /**
     * On success, posts PaymentEvent 1 on EventBus with payType, card number, amount and the total
     * integral balance under "jfbalance". On failure it shows the memo.
     */
    private void handleIntegralBalanceResponse(IModel iRespMessage) {
        IntegralBalanceResponse response = (IntegralBalanceResponse) iRespMessage;
        if (response.isSuccess()) {
            Bundle data = new Bundle();
            data.putString("txnType", payType);
            data.putString("cardNo", cardNo);
            data.putString("amt", amount);
            data.putString("jfbalance", response.getTotalBalance());
            EventBus.getDefault().post(new PaymentEvent(1, data));
        } else {
            showAlertDialog(response.getMemo());
        }
    }

    /**
     * Same shape as the integral handler, but the bundle carries response.getAmt() under "limit"
     * instead of "jfbalance".
     */
    private void handleHFLimitResponse(IModel iRespMessage) {
        HFLimitRespnse response = (HFLimitRespnse) iRespMessage;
        if (response.isSuccess()) {
            Bundle data = new Bundle();
            data.putString("txnType", payType);
            data.putString("cardNo", cardNo);
            data.putString("amt", amount);
            data.putString("limit", response.getAmt());
            EventBus.getDefault().post(new PaymentEvent(1, data));
        } else {
            showAlertDialog(response.getMemo());
        }
    }

    /**
     * Builds the request for a code: 1 authentication, 2 recharge, 3 exchange rate, 5 phone limit,
     * 6 integral balance, 7 model feedback. Any other code returns null.
     */
    @Override
    protected FragmentRequest getRequestInfo(int requestCode) {
        FragmentRequest request = null;
        if (requestCode == 1) {
            request = newChargeAuthenticationRequest();
        } else if (requestCode == 2) {
            request = newCardRechargeRequest();
        } else if (requestCode == 3) {
            request = newExchangeRateRequest();
        } else if (requestCode == 6) {
            request = newIntegralBalanceRequest();
        } else if (requestCode == 5) {
            request = newHFLimitRequest();
        } else if (requestCode == 7) {
            request = newSupportModelsRequest();
        }
        return request;
    }

    /**
     * Swaps the amount label for the list and highlights the entry that matches the label minus
     * its last character.
     */
    @OnClick(R.id.recharge_amt)
    public void onShowSelectAmtClick(View v) {
        mShowSelectAmtItem.setVisibility(View.VISIBLE);
        mRechargeAmt.setVisibility(View.GONE);
        String amtText = mRechargeAmt.getText().toString();
        highlightAmount(amtText.substring(0, amtText.length() - 1));
    }

    /**
     * Finds the clicked entry again through the activity's view lookup by id, shows its text on
     * the label and keeps it without the last character in amount. The cost prompt is refreshed
     * only for types "03" and "01". For example, rate 0.5 with amount "50" shows "(需要25.0移动话费)",
     * because float times int prints with a decimal. Integer.valueOf needs amount to be whole
     * digits.
     */
    @OnClick({R.id.txt_money_10, R.id.txt_money_20, R.id.txt_money_30, R.id.txt_money_50, R.id.txt_money_100, R.id.txt_money_300})
    public void onSelectAmtItemClick(View v) {
        int id = v.getId();
        String amt = ((TextView) getActivity().findViewById(id)).getText().toString();
        mShowSelectAmtItem.setVisibility(View.GONE);
        mRechargeAmt.setVisibility(View.VISIBLE);
        mRechargeAmt.setText(amt);
        amount = amt.substring(0, amt.length() - 1);
        if ("03".equals(payType)) {
            mWxPayPrompt.setVisibility(View.GONE);
            if (integralMap != null && integralMap.size() > 0) {
                tvMobileIntegralPrompt.setVisibility(View.VISIBLE);
                tvMobileIntegralPrompt.setText("(需要" + integralMap.get(amount) + "移动积分)");
            } else {
                tvMobileIntegralPrompt.setVisibility(View.GONE);
            }
        } else if ("01".equals(payType)) {
            mWxPayPrompt.setVisibility(View.GONE);
            if (exchangeRate <= 0) {
                tvMobilePhonePrompt.setVisibility(View.GONE);
            } else {
                tvMobilePhonePrompt.setVisibility(View.VISIBLE);
                tvMobilePhonePrompt.setText("(需要" + exchangeRate * Integer.valueOf(amount) + "移动话费)");
            }
        }
    }

    /**
     * Resets every entry to a white background with primary text, then inverts the colors of the
     * entry whose text minus its last character equals amt. A value matching no entry leaves all
     * of them unhighlighted.
     */
    private void highlightAmount(String amt) {
        for (TextView self : amountViews) {
            String selfText = self.getText().toString();
            self.setBackgroundResource(R.color.white);
            self.setTextColor(getResources().getColor(R.color.primary_material_light));
            if (selfText.substring(0, selfText.length() - 1).equals(amt)) {
                self.setBackgroundResource(R.color.primary_material_light);
                self.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    public void checkInputs() {
        if (TextUtils.isEmpty(mTxtCardNo.getText()) || TextUtils.isEmpty(mTxtBalance.getText()) || TextUtils.isEmpty(mRechargeAmt.getText().toString())) {
        } else {
        }

    }


    /**
     * Hides the button and reveals the rows in payTypeLayouts, which holds only the WeChat and
     * integral rows.
     */
    @OnClick(R.id.btn_select_more_pay_type)
    public void onDropDownMoreClick(View v) {
        mBtnDropDown.setVisibility(View.GONE);
        for (RelativeLayout payType : payTypeLayouts) {
            payType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets AppStore's transfer info, repair and card transfer responses, and sets the transfer
     * state to 0, so a new payment starts without results left from an earlier one.
     */
    public void clearTransInfo() {
        AppStore.getInstance().setTransInfo((TransInfo) null);
        AppStore.getInstance().setRepairTransferResponse((RepairTransferResponse2) null);
        AppStore.getInstance().setCardTransferResponse((CardTransferResponse2) null);
        AppStore.getInstance().setTransState(0);
    }

    /**
     * Each row layout maps to the same pay type as its radio button. Each case sets payType,
     * updates the prompts from amount, integralMap or exchangeRate, and passes the button id to
     * setCheckedPayType. An unmatched id leaves id at 0, which unchecks every button in
     * payTypeButtons.
     */
    @OnClick({R.id.pay_type_weixin, R.id.pay_type_mobile_integral, R.id.pay_type_mobile_phone,
            R.id.rl_pay_type_wxpay, R.id.rl_pay_type_mobile_phone, R.id.rl_pay_type_mobile_integral})
    public void onSelectPayTypeClick(View v) {
        int id = 0;
        switch (v.getId()) {
            case R.id.pay_type_weixin:
            case R.id.rl_pay_type_wxpay:
                id = R.id.pay_type_weixin;
                payType = "09";
                mWxPayPrompt.setVisibility(View.VISIBLE);
                mWxPayPrompt.setText("（扣款成功后,需点击'完成'按钮继续后续操作）");
                break;
            case R.id.pay_type_mobile_integral:
            case R.id.rl_pay_type_mobile_integral:
                id = R.id.pay_type_mobile_integral;
                payType = "03";
                mWxPayPrompt.setVisibility(View.GONE);
                if (integralMap != null && integralMap.size() > 0) {
                    tvMobileIntegralPrompt.setVisibility(View.VISIBLE);
                    tvMobileIntegralPrompt.setText("(需要" + integralMap.get(amount) + "移动积分)");
                } else {
                    tvMobileIntegralPrompt.setVisibility(View.GONE);
                }
                break;
            case R.id.pay_type_mobile_phone:
            case R.id.rl_pay_type_mobile_phone:
                id = R.id.pay_type_mobile_phone;
                payType = "01";
                mWxPayPrompt.setVisibility(View.GONE);
                if (exchangeRate <= 0) {
                    tvMobilePhonePrompt.setVisibility(View.GONE);
                } else {
                    tvMobilePhonePrompt.setVisibility(View.VISIBLE);
                    tvMobilePhonePrompt.setText("(需要" + exchangeRate * Integer.valueOf(amount) + "移动话费)");
                }
                break;
        }

        setCheckedPayType(id);
    }

    /**
     * Checks the button with the given id and unchecks the rest, over payTypeButtons only; the
     * phone button is outside that array and keeps its own state.
     */
    private void setCheckedPayType(int id) {
        for (RadioButton payType : payTypeButtons) {
            if (payType.getId() == id) {
                payType.setChecked(true);
            } else {
                payType.setChecked(false);
            }
        }
    }

    /**
     * Tries WeChat, then integral, then phone; when none is checked, payType keeps its last value,
     * which may be null.
     */
    private void updatePayType() {
        if (mPayTypeWeixin.isChecked()) {
            payType = "09";
        } else if (mPayTypeMobileIntegral.isChecked()) {
            payType = "03";
        } else if (mPayTypeMobilePhone.isChecked()) {
            payType = "01";
        }
    }

    public String getHtCardFlag() {
        return htCardFlag;
    }

    public void setHtCardFlag(String htCardFlag) {
        this.htCardFlag = htCardFlag;
    }

    /**
     * Expands the offer list and puts the up arrow on the right of the option named in the
     * summary, keeping each option's left icon. Bounds are set because setCompoundDrawables draws
     * nothing for a drawable without bounds. If the text contains both keywords, the "红包" check
     * runs second and wins.
     */
    @OnClick(R.id.show_more_preferntial)
    public void onShowMorePreferentialClick(View v) {
        String text = mShowMorePreferntial.getText().toString();
        Drawable down = getResources().getDrawable(R.mipmap.ic_arrow_up);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        mShowMorePreferntial.setVisibility(View.GONE);
        mShowPreferentialItem.setVisibility(View.VISIBLE);
        if (text.contains("满")) {
            mManjianPreferential.setCompoundDrawables(mManjianPreferential.getCompoundDrawables()[0], null, down, null);
            mRedEnvelopePreferential.setCompoundDrawables(mRedEnvelopePreferential.getCompoundDrawables()[0], null, null, null);
        }
        if (text.contains("红包")) {
            mManjianPreferential.setCompoundDrawables(mManjianPreferential.getCompoundDrawables()[0], null, null, null);
            mRedEnvelopePreferential.setCompoundDrawables(mRedEnvelopePreferential.getCompoundDrawables()[0], null, down, null);
        }
    }

    /**
     * Collapses the list back into the summary. It copies the chosen option's left icon and text
     * and reuses the summary's current right drawable, and both need bounds before
     * setCompoundDrawables.
     */
    @OnClick({R.id.manjian_preferential, R.id.red_envelop_preferential})
    public void onSelectPreferentialItemClick(View v) {
        String text = "";
        Drawable drawable = mShowMorePreferntial.getCompoundDrawables()[2];
        Drawable prefrentialLtf = null;
        switch (v.getId()) {
            case R.id.manjian_preferential:
                prefrentialLtf = mManjianPreferential.getCompoundDrawables()[0];
                text = mManjianPreferential.getText().toString();
                break;
            case R.id.red_envelop_preferential:
                prefrentialLtf = mRedEnvelopePreferential.getCompoundDrawables()[0];
                text = mRedEnvelopePreferential.getText().toString();
                break;
        }

        prefrentialLtf.setBounds(0, 0, prefrentialLtf.getMinimumWidth(), prefrentialLtf.getMinimumHeight());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mShowMorePreferntial.setCompoundDrawables(prefrentialLtf, null, drawable, null);
        mShowMorePreferntial.setText(text);
        mShowPreferentialItem.setVisibility(View.GONE);
        mShowMorePreferntial.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the "CZJQ" request from device details, the app's version name, cardNo, the logged-in
     * user and the card check fields, so userInfo must be non-null. If the package lookup fails,
     * the version stays unset and the request is still returned.
     */
    private FragmentRequest newChargeAuthenticationRequest() {
        ChargeAuthenticationRequest request = new ChargeAuthenticationRequest();
        request.setFunCode("CZJQ");
        // 设备信息
        request.setMobileType(DeviceUtils.getModel());
        try {
            request.setAppVersion(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        request.setSystemVer(DeviceUtils.getSystemVersion());
        request.setBasebandVer(DeviceUtils.getBasebandVersion());
        request.setCardType("0");
        request.setCardNo(cardNo);
        request.setUserId(userInfo.getLoginname());
        request.setImei(AppStore.getInstance().getDeviceKey());
        request.setImsi(DeviceUtils.getImsi(getActivity()));
        request.setMobileNo(userInfo.getMobileNum());
        request.setCustomerId(userInfo.getCustomerId());
        request.setSessionId(userInfo.getSessionId());
        request.setCardchkno(cardChkNo);
        request.setCardchkflag(cardChkFlag);
        // A dealType other than 0 or 1 leaves the deal type unset on the request.
        if (dealType == 1) {
            request.setDealType("1");
        } else if (dealType == 0) {
            request.setDealType("0");
        }
        return new FragmentRequest(this, request, ChargeAuthenticationResponse.class);
    }

    /**
     * Sends TelephonyManager's device id as the IMEI, while authentication sends AppStore's device
     * key. getDeviceId needs the phone state permission or throws SecurityException. The amount
     * goes through HexUtils.yuanToFenString, and the recharge type comes from the activity's
     * channel code.
     */
    private FragmentRequest newCardRechargeRequest() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE); // 取得相关系统服务
        String imei = tm.getDeviceId();
        CardRechargeRequest request = new CardRechargeRequest();
        request.setFunCode("2602");
        request.setAmt(HexUtils.yuanToFenString(amount));
        request.setTxnType(payType);
        request.setImei(imei);
        request.setCalled("SPBMAC");
        request.setCalling(userInfo.getMobileNum());
        request.setCardNo(cardNo);
        request.setHtCardFlag(htCardFlag);
        request.setRechargeType(activity.getChannelTypeCode());
        return new FragmentRequest(this, request, CardRechargeResponse.class);
    }

    private FragmentRequest newExchangeRateRequest() {
        ExchangeRateRequest request = new ExchangeRateRequest();
        request.setFunCode("DHBLCX");
        request.setCalled("SPBMAC");
        request.setServiceType("1");
        return new FragmentRequest(this, request, ExchangeRateResponse.class);
    }

    /**
     * Queries by the user's mobile number; the reply is handled by handleIntegralBalanceResponse.
     */
    private FragmentRequest newIntegralBalanceRequest() {
        IntegralBalanceRequest request = new IntegralBalanceRequest();
        request.setFunCode("JFYECX");
        request.setCalled("SPBMAC");
        request.setCalling(userInfo.getMobileNum());
        return new FragmentRequest(this, request, IntegralBalanceResponse.class);
    }

    /**
     * Queries by the user's mobile number with service type "1"; the reply is handled by
     * handleHFLimitResponse.
     */
    private FragmentRequest newHFLimitRequest() {
        HFLimitRequest request = new HFLimitRequest();
        request.setFunCode("HFXECX");
        request.setCalled("SPBMAC");
        request.setCalling(userInfo.getMobileNum());
        request.setServiceType("1");
        return new FragmentRequest(this, request, HFLimitRespnse.class);
    }

    /**
     * Reads the user from AppStore again rather than the userInfo field. It expects DateHelper to
     * return the date at index 0 and the time at index 1.
     */
    private FragmentRequest newSupportModelsRequest() {
        SupportModelsRequest request = new SupportModelsRequest();
        request.setFunCode("JXBMD");
        UserInfo user = AppStore.getInstance().getUserInfo();
        request.setSessionId(user.getSessionId());
        request.setCustomerId(user.getCustomerId());
        String[] dateTime = DateHelper.getDateTimeParts();
        request.setReqDate(dateTime[0]);
        request.setReqTime(dateTime[1]);
        request.setBrand(DeviceUtils.getBrand());
        request.setMobileType(DeviceUtils.getModel());
        request.setSystemVer(DeviceUtils.getSystemVersion());
        request.setBasebandVer(DeviceUtils.getBasebandVersion());
        request.setSendFlag("0");
        request.setDealType("0");
        request.setClientVer(String.valueOf(DeviceUtils.getVersionCode(getActivity())));
        return new FragmentRequest(this, request, SupportModelsResponse.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Binds the annotated fields through RechargeFragment1$$ViewBinder once the base class has
     * returned the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Unbinding after the base teardown nulls every bound field, so any later access to those
     * views throws NullPointerException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
