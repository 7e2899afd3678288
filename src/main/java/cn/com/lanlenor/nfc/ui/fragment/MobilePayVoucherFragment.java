/*
 * Drives a voucher payment screen whose labels depend on payMode. initViews fills them from the
 * voucher argument, and the three click handlers start network calls through requestData, whose
 * numbers getRequestInfo turns into request objects. Successful replies reach onSuccess, which
 * dispatches by response type to handlers that update mVoucher, the labels or mOrderState, or show
 * the server memo. mVoucher is the shared state: the recharge reply stores orderId and orderDate
 * in it, the code and confirm requests read them back, and the exchange reply fills it for
 * VoucherFinishActivity. A Timer drives the code button countdown.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.model.CardRechargeResponse;
import cn.com.lanlenor.nfc.model.ExchangeRateRequest;
import cn.com.lanlenor.nfc.model.ExchangeRateResponse;
import cn.com.lanlenor.nfc.model.GetPayCodeRequest;
import cn.com.lanlenor.nfc.model.GetPayCodeResponse;
import cn.com.lanlenor.nfc.model.HFLimitRequest;
import cn.com.lanlenor.nfc.model.HFLimitRespnse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.IntegralBalanceRequest;
import cn.com.lanlenor.nfc.model.IntegralBalanceResponse;
import cn.com.lanlenor.nfc.model.PayConfirmRequest;
import cn.com.lanlenor.nfc.model.PayConfirmResponse;
import cn.com.lanlenor.nfc.model.RedEnvelopesExchangeTicketRequest;
import cn.com.lanlenor.nfc.model.RedEnvelopesExchangeTicketResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.model.VoucherRechargeRequest;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.BuyVoucherActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherFinishActivity;
import cn.com.lanlenor.nfc.ui.widget.ClearEditText;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.FormatUtils;
import cn.com.lanlenor.nfc.utils.HexUtils;

import com.dallanex.base.BaseHttpFragment;
import com.dallanex.base.FragmentRequest;

import java.math.BigDecimal;
import java.util.Timer;

/**
 * Screen for paying a voucher in payMode "01" or "03". The flow runs: place the recharge order
 * (request 0), get a verification code for it (1), confirm payment with the code (4), then
 * exchange the ticket (6). requestData is called with bare numbers, so they must match the
 * constants above and the branches in getRequestInfo.
 */
public class MobilePayVoucherFragment
        extends BaseHttpFragment {
    // Request codes handled by getRequestInfo
    private final int reqRecharge = 0;
    private final int reqPayCode = 1;
    private final int reqExchangeRate = 2;
    private final int reqIntegralBalance = 3;
    private final int reqPayConfirm = 4;
    private final int reqHFLimit = 5;
    private final int reqRedEnvelope = 6;
    /**
     * Voucher taken from the "voucher" argument. Requests read it, and the recharge and exchange
     * replies write order and result fields back into it, so it carries state from one step to the
     * next.
     */
    private VoucherEvent mVoucher;
    private UserInfo mUserInfo;
    /**
     * Card number as last sent. The builders for requests 0 and 6 each recompute it from
     * mVoucher.card, cutting it to 16 characters when it is longer.
     */
    private String mCardNo;
    /**
     * Non-null only while a countdown runs: it is created in startCountdown and cancelled and
     * cleared in next, onPause and onDestroy.
     */
    Timer mTimer;
    /**
     * next and onPause set this back to 60 when they stop the countdown.
     */
    int mCountdownSeconds = 60;
    /**
     * Used only for display; every request reads the number from mUserInfo again.
     */
    String mPhoneNum;
    /**
     * Sent as the verification code in the pay confirm request.
     */
    String mVerifyCode;
    /**
     * Set only in payMode "03", first from the voucher and later from the balance reply. next
     * parses this and mIntegralCost as floats, so both must hold numbers in that mode.
     */
    private String mIntegralBalance;
    private String mIntegralCost;
    private String mPayMode;
    // 0 until the recharge order has been placed, then 1
    private int mOrderState;
    /**
     * These fields are filled by the ViewBinder. They are null before binding and after unbind.
     */
    @Bind(2131690062)
    TextView mTvCardNo;
    @Bind(2131690063)
    TextView mTvPhoneNo;
    @Bind(2131690071)
    ClearEditText mEtPayAuthCode;
    @Bind(2131690072)
    TextView mBtnGetCode;
    @Bind(2131690064)
    TextView mTvChargeAmt;
    @Bind(2131690066)
    TextView mTvChargeIntegral;
    @Bind(2131690065)
    TextView mTvPayReal;
    @Bind(2131690067)
    TextView mTvUseReal;
    @Bind(2131690068)
    TextView mTvUseAmt;
    @Bind(2131690069)
    TextView mTvText;
    @Bind(2131690070)
    TextView mBtnRefresh;
    @Bind(2131690073)
    TextView mBtnNext;

    @Override
    protected int getLayoutId() {
        return 2130968690;
    }

    @Override
    protected void initViews(View view) {
        this.mUserInfo = AppStore.getInstance().getUserInfo();
        Bundle localBundle = getArguments();
        // The "voucher" argument is a precondition: without a bundle, mVoucher stays null and the
        // statements below dereference it.
        if (localBundle != null) {
            this.mVoucher = ((VoucherEvent) localBundle.getSerializable("voucher"));
        }
        // A voucher that arrives with its order (paying an order again) already has it placed, so
        // the first code tap asks the code for that order; otherwise it places the recharge order.
        this.mOrderState = TextUtils.isEmpty(this.mVoucher.orderId) ? 0 : 1;
        this.mPhoneNum = this.mUserInfo.getMobileNum();
        this.mTvCardNo.setText("卡号：" + this.mVoucher.card);
        this.mTvPhoneNo.setText("手机号：" + this.mPhoneNum);
        this.mTvChargeAmt.setText(this.mVoucher.amt + "元");
        this.mPayMode = this.mVoucher.payMode;
        // Mode "01" shows the charge as a phone fee: amount times rate, rounded half up to one
        // decimal. For example, amt "50" and rate 0.98 give 49.0, shown as "49.0元". HFLimit is
        // divided by 100 in integer arithmetic, so "5050" shows as 50.
        if ("01".equals(this.mPayMode)) {
            BigDecimal localBigDecimal = new BigDecimal(Integer.valueOf(this.mVoucher.amt).intValue() * this.mVoucher.rate);
            float phoneFee = localBigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            localBigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            this.mTvPayReal.setText("话费金额");
            this.mTvUseReal.setText("当日可兑换话费限额：");
            this.mTvText.setText("元");
            this.mTvChargeIntegral.setText(phoneFee + "元");
            this.mTvUseAmt.setText(Integer.parseInt(this.mVoucher.HFLimit) / 100 + "");
        }
        // Mode "03" shows an integral cost taken from the rate alone. It is rounded half up to one
        // decimal and then truncated by intValue, so 1234.56 becomes 1234.6 and then 1234. That
        // result is stored as mIntegralCost for the balance check in next.
        if ("03".equals(this.mPayMode)) {
            BigDecimal localBigDecimal = new BigDecimal(this.mVoucher.rate);
            int integralCost = localBigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
            localBigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            this.mTvPayReal.setText("积分数额");
            this.mTvUseReal.setText("可用积分金额：");
            this.mTvText.setText("分");
            this.mIntegralBalance = this.mVoucher.integralBalance;
            this.mIntegralCost = String.valueOf(integralCost);
            this.mTvChargeIntegral.setText(this.mIntegralCost + "积分");
            this.mTvUseAmt.setText(this.mIntegralBalance);
        }
        this.mEtPayAuthCode.addTextChangedListener(new PayAuthCodeWatcher(this));
    }

    @OnClick({2131690072})
    public void getAuthCodeClick(View paramView) {
        // The check uses the number from mUserInfo, the same getter that filled mPhoneNum.
        if (FormatUtils.isPhoneNumber(this.mUserInfo.getMobileNum())) {
            // The button is disabled before the request goes out, which blocks repeat taps while
            // the countdown runs.
            startCountdown();
            // State 0 sends the recharge order, and state 1 asks for a code for the stored order.
            // The recharge reply switches the state but sends no code request itself.
            if (this.mOrderState == 0) {
                requestData(0, false);
            } else {
                requestData(1, false);
            }
        } else {
            showToast("请输入正确的手机号码");
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Schedules the countdown task at once and then every second on a new Timer. The task runs on
     * the Timer's own thread, not the UI thread.
     */
    private void startCountdown() {
        this.mTimer = new Timer();
        this.mTimer.schedule(new MobilePayVoucherFragmentCountdownTask(this), 0L, 1000L);
        this.mBtnGetCode.setEnabled(false);
        this.mBtnGetCode.setBackgroundResource(2130837591);
    }

    /**
     * A reply with function code HQYZM and return code 0000 needs no action here; any other reply
     * shows its memo.
     */
    private void handlePayCodeResponse(IModel paramIModel) {
        GetPayCodeResponse localGetPayCodeResponse = (GetPayCodeResponse) paramIModel;
        if (("HQYZM".equals(localGetPayCodeResponse.getFunCode())) && (("0000".equals(localGetPayCodeResponse.getRetCode())))) {
        } else {
            showMessage(localGetPayCodeResponse.getMemo());
        }
    }

    /**
     * On success the balance updates the label and also replaces mIntegralBalance, so the check in
     * next uses the latest value.
     */
    private void handleIntegralBalanceResponse(IModel paramIModel) {
        IntegralBalanceResponse localIntegralBalanceResponse = (IntegralBalanceResponse) paramIModel;
        if (("JFYECX".equals(localIntegralBalanceResponse.getFunCode())) && (("0000".equals(localIntegralBalanceResponse.getRetCode())))) {
            this.mIntegralBalance = localIntegralBalanceResponse.getTotalBalance();
            this.mTvUseAmt.setText(localIntegralBalanceResponse.getTotalBalance());
        } else {
            showMessage(localIntegralBalanceResponse.getMemo());
        }
    }

    /**
     * Only failures produce output here: the memo is shown unless the function and return codes
     * are DHBLCX and 0000.
     */
    private void handleExchangeRateResponse(IModel paramIModel) {
        ExchangeRateResponse localExchangeRateResponse = (ExchangeRateResponse) paramIModel;
        if (("DHBLCX".equals(localExchangeRateResponse.getFunCode())) && (("0000".equals(localExchangeRateResponse.getRetCode())))) {
            return;
        }
        showMessage(localExchangeRateResponse.getMemo());
    }

    /**
     * Success sets the static BuyVoucherActivity.paySuccess for every payMode. It records orderId
     * and orderDate only for modes "01" and "03", and requests 1 and 4 send those fields and next
     * requires them.
     */
    private void handleCardRechargeResponse(IModel paramIModel) {
        CardRechargeResponse localCardRechargeResponse = (CardRechargeResponse) paramIModel;
        if (localCardRechargeResponse.isSuccess()) {
            BuyVoucherActivity.paySuccess = true;
            if (("01".equals(this.mVoucher.payMode)) || ("03".equals(this.mVoucher.payMode))) {
                this.mOrderState = 1;
                this.mVoucher.orderDate = localCardRechargeResponse.getOrderDate();
                this.mVoucher.orderId = localCardRechargeResponse.getOrderId();
            }
        } else {
            showMessage(localCardRechargeResponse.getMemo());
            dismissLoading();
        }
    }

    /**
     * Success writes the converted limit into the same label that initViews filled from HFLimit.
     */
    private void handleHFLimitResponse(IModel paramIModel) {
        HFLimitRespnse localHFLimitRespnse = (HFLimitRespnse) paramIModel;
        if (("HFXECX".equals(localHFLimitRespnse.getFunCode())) && (("0000".equals(localHFLimitRespnse.getRetCode())))) {
            this.mTvUseAmt.setText(HexUtils.yuanStringFromFen(localHFLimitRespnse.getAmt()));
        } else {
            showMessage(localHFLimitRespnse.getMemo());
        }
    }

    /**
     * Final step: on success the reply's identifiers are copied into mVoucher. mVoucher then goes
     * to VoucherFinishActivity as the "voucher" extra, and this activity finishes.
     */
    private void handleRedEnvelopeResponse(IModel paramIModel) {
        RedEnvelopesExchangeTicketResponse redEnvelopesExchangeTicketResponse = (RedEnvelopesExchangeTicketResponse) paramIModel;
        if (redEnvelopesExchangeTicketResponse.isSuccess()) {
            Intent intent = new Intent(getActivity(), VoucherFinishActivity.class);
            this.mVoucher.retCode = redEnvelopesExchangeTicketResponse.getRetCode();
            this.mVoucher.orderDate = redEnvelopesExchangeTicketResponse.getTxnDate();
            this.mVoucher.card = redEnvelopesExchangeTicketResponse.getCardNo();
            this.mVoucher.orderId = redEnvelopesExchangeTicketResponse.getOrderId();
            this.mVoucher.txnSeqNo = redEnvelopesExchangeTicketResponse.getTxnSeqNo();
            this.mVoucher.hostFlowNo = redEnvelopesExchangeTicketResponse.getHostFlowNo();
            // amt is rewritten by yuanToFenString, from amt when payType is "0" and from payAmt
            // otherwise. This matches the amount that buildRedEnvelopeRequest sent.
            if ("0".equals(this.mVoucher.payType)) {
                this.mVoucher.amt = HexUtils.yuanToFenString(this.mVoucher.amt);
            } else {
                this.mVoucher.amt = HexUtils.yuanToFenString(this.mVoucher.payAmt);
            }
            this.mVoucher.redPackagFlag = redEnvelopesExchangeTicketResponse.getRedPackagFlag();
            // The four red packet fields are copied only when the flag is "1"; otherwise they keep
            // whatever mVoucher already held.
            if ("1".equals(redEnvelopesExchangeTicketResponse.getRedPackagFlag())) {
                this.mVoucher.redEnvelopesURL = redEnvelopesExchangeTicketResponse.getRedPackageUrl();
                this.mVoucher.redPackageTitle = redEnvelopesExchangeTicketResponse.getRedPackageTitle();
                this.mVoucher.redPackageContent = redEnvelopesExchangeTicketResponse.getRedPackageContent();
                this.mVoucher.redPackageImageUrl = redEnvelopesExchangeTicketResponse.getRedPackageImageUrl();
            }
            intent.putExtra("voucher", this.mVoucher);
            startActivity(intent);
            getActivity().finish();
        } else {
            showAlert(redEnvelopesExchangeTicketResponse.getMemo(), new MobilePayVoucherFragmentFinishListener(this));
        }
    }

    /**
     * Success chains straight into the ticket exchange, request 6, with loading shown.
     */
    private void handlePayConfirmResponse(IModel paramIModel) {
        PayConfirmResponse localPayConfirmResponse = (PayConfirmResponse) paramIModel;
        if (("ZFQR".equals(localPayConfirmResponse.getFunCode())) && (("0000".equals(localPayConfirmResponse.getRetCode())))) {
            requestData(6, true);
        } else {
            // Needed here because hideProgress skips dismissal for request 4.
            dismissLoading();
            showMessage(localPayConfirmResponse.getMemo());
        }
    }

    /**
     * Loading stays up after request 4 so that it spans both the pay confirm and the exchange that
     * follows it.
     */
    @Override
    public void hideProgress(int paramInt) {
        if (paramInt != 4) {
            dismissLoading();
        }
    }

    /**
     * Dispatch goes by response class, not by paramInt. The checks are independent ifs, so a
     * response that is an instance of several of these classes reaches each matching handler.
     */
    @Override
    protected void onSuccess(IModel paramIModel, int paramInt) {
        if ((paramIModel instanceof GetPayCodeResponse)) {
            handlePayCodeResponse(paramIModel);
        }
        if ((paramIModel instanceof ExchangeRateResponse)) {
            handleExchangeRateResponse(paramIModel);
        }
        if ((paramIModel instanceof IntegralBalanceResponse)) {
            handleIntegralBalanceResponse(paramIModel);
        }
        if ((paramIModel instanceof PayConfirmResponse)) {
            handlePayConfirmResponse(paramIModel);
        }
        if ((paramIModel instanceof HFLimitRespnse)) {
            handleHFLimitResponse(paramIModel);
        }
        if ((paramIModel instanceof RedEnvelopesExchangeTicketResponse)) {
            handleRedEnvelopeResponse(paramIModel);
        }
        if ((paramIModel instanceof CardRechargeResponse)) {
            handleCardRechargeResponse(paramIModel);
        }
    }

    /**
     * Maps each code passed to requestData to its builder; any other code returns null.
     */
    @Override
    protected FragmentRequest getRequestInfo(int requestCode) {
        FragmentRequest request;
        if (requestCode == 1) {
            request = buildPayCodeRequest();
        } else if (requestCode == 3) {
            request = buildIntegralBalanceRequest();
        } else if (requestCode == 2) {
            request = buildExchangeRateRequest();
        } else if (requestCode == 4) {
            request = buildPayConfirmRequest();
        } else if (requestCode == 5) {
            request = buildHFLimitRequest();
        } else if (requestCode == 6) {
            request = buildRedEnvelopeRequest();
        } else if (requestCode == 0) {
            request = buildRechargeRequest();
        } else {
            request = null;
        }
        return request;
    }

    /**
     * Sends orderId and orderDate from mVoucher, so it needs an order placed by request 0 or
     * passed in with the voucher. Date and time come from parts 0 and 1 of
     * DateHelper.getDateTimeParts.
     */
    private FragmentRequest buildPayCodeRequest() {
        String[] dateTime = DateHelper.getDateTimeParts();
        GetPayCodeRequest localGetPayCodeRequest = new GetPayCodeRequest();
        localGetPayCodeRequest.setFunCode("HQYZM");
        localGetPayCodeRequest.setReqDate(dateTime[0]);
        localGetPayCodeRequest.setReqTime(dateTime[1]);
        localGetPayCodeRequest.setOrderId(this.mVoucher.orderId);
        localGetPayCodeRequest.setTxnType(this.mVoucher.payMode);
        localGetPayCodeRequest.setCalling(this.mUserInfo.getMobileNum());
        localGetPayCodeRequest.setCalled("SPBMAC");
        localGetPayCodeRequest.setOrderDate(this.mVoucher.orderDate);
        return new FragmentRequest(this, localGetPayCodeRequest, GetPayCodeResponse.class);
    }

    private FragmentRequest buildIntegralBalanceRequest() {
        String[] dateTime = DateHelper.getDateTimeParts();
        IntegralBalanceRequest localIntegralBalanceRequest = new IntegralBalanceRequest();
        localIntegralBalanceRequest.setFunCode("JFYECX");
        localIntegralBalanceRequest.setReqDate(dateTime[0]);
        localIntegralBalanceRequest.setReqTime(dateTime[1]);
        localIntegralBalanceRequest.setCalled("SPBMAC");
        localIntegralBalanceRequest.setCalling(this.mUserInfo.getMobileNum());
        return new FragmentRequest(this, localIntegralBalanceRequest, IntegralBalanceResponse.class);
    }

    private FragmentRequest buildExchangeRateRequest() {
        String[] dateTime = DateHelper.getDateTimeParts();
        ExchangeRateRequest localExchangeRateRequest = new ExchangeRateRequest();
        localExchangeRateRequest.setFunCode("DHBLCX");
        localExchangeRateRequest.setReqDate(dateTime[0]);
        localExchangeRateRequest.setReqTime(dateTime[1]);
        localExchangeRateRequest.setCalled("SPBMAC");
        localExchangeRateRequest.setServiceType("1");
        return new FragmentRequest(this, localExchangeRateRequest, ExchangeRateResponse.class);
    }

    /**
     * next sends this after stopping the countdown. It carries mVerifyCode together with the order
     * fields stored from the recharge reply or the voucher.
     */
    private FragmentRequest buildPayConfirmRequest() {
        String[] dateTime = DateHelper.getDateTimeParts();
        PayConfirmRequest localPayConfirmRequest = new PayConfirmRequest();
        localPayConfirmRequest.setFunCode("ZFQR");
        localPayConfirmRequest.setReqDate(dateTime[0]);
        localPayConfirmRequest.setReqTime(dateTime[1]);
        localPayConfirmRequest.setTxnType(this.mVoucher.payMode);
        localPayConfirmRequest.setOrderId(this.mVoucher.orderId);
        localPayConfirmRequest.setCalled("SPBMAC");
        localPayConfirmRequest.setCalling(this.mUserInfo.getMobileNum());
        localPayConfirmRequest.setVerifyCode(this.mVerifyCode);
        localPayConfirmRequest.setOrderDate(this.mVoucher.orderDate);

        return new FragmentRequest(this, localPayConfirmRequest, PayConfirmResponse.class);
    }

    /**
     * Sent by reFresh in mode "01"; its reply goes to handleHFLimitResponse.
     */
    private FragmentRequest buildHFLimitRequest() {
        String[] dateTime = DateHelper.getDateTimeParts();
        HFLimitRequest localHFLimitRequest = new HFLimitRequest();
        localHFLimitRequest.setFunCode("HFXECX");
        localHFLimitRequest.setReqDate(dateTime[0]);
        localHFLimitRequest.setReqTime(dateTime[1]);
        localHFLimitRequest.setCalled("SPBMAC");
        localHFLimitRequest.setCalling(this.mUserInfo.getMobileNum());
        localHFLimitRequest.setServiceType("1");
        return new FragmentRequest(this, localHFLimitRequest, HFLimitRespnse.class);
    }

    /**
     * Builds request 6, which is sent only after a successful pay confirm.
     */
    private FragmentRequest buildRedEnvelopeRequest() {
        RedEnvelopesExchangeTicketRequest localRedEnvelopesExchangeTicketRequest = new RedEnvelopesExchangeTicketRequest();
        localRedEnvelopesExchangeTicketRequest.setFunCode("KCQDH");
        localRedEnvelopesExchangeTicketRequest.setCalling(this.mUserInfo.getMobileNum());
        localRedEnvelopesExchangeTicketRequest.setCustomerId(this.mUserInfo.getCustomerId());
        localRedEnvelopesExchangeTicketRequest.setSessionId(this.mUserInfo.getSessionId());
        localRedEnvelopesExchangeTicketRequest.setOrderId(this.mVoucher.orderId);
        this.mCardNo = this.mVoucher.card;
        localRedEnvelopesExchangeTicketRequest.setCardchkflag("0");
        // Card numbers longer than 16 digits carry a check part after the 16th digit
        if (this.mVoucher.card.length() > 16) {
            // For example, a 19-character card sends its first 16 characters as cardNo and the
            // last 3 as cardchkno, with cardchkflag "1". A card of 16 or fewer characters keeps
            // flag "0" and sends no check number.
            this.mCardNo = this.mVoucher.card.substring(0, 16);
            localRedEnvelopesExchangeTicketRequest.setCardchkflag("1");
            localRedEnvelopesExchangeTicketRequest.setCardchkno(this.mVoucher.card.substring(16, this.mVoucher.card.length()));
        }
        localRedEnvelopesExchangeTicketRequest.setCardNo(this.mCardNo);
        localRedEnvelopesExchangeTicketRequest.setTxnType(this.mVoucher.payMode);
        // payType "0" sends the full amt as a single payment, with IsCombinPay "1". Other types
        // send payAmt plus cutAmt as a combined payment with CombinTxnType "13", which becomes
        // "12" with the issue number for payType "1". This is the same pairing that
        // buildRechargeRequest writes into payDetail.
        if ("0".equals(this.mVoucher.payType)) {
            localRedEnvelopesExchangeTicketRequest.setAmt(HexUtils.yuanToFenString(this.mVoucher.amt));
            localRedEnvelopesExchangeTicketRequest.setIsCombinPay("1");
        } else {
            localRedEnvelopesExchangeTicketRequest.setAmt(HexUtils.yuanToFenString(this.mVoucher.payAmt));
            localRedEnvelopesExchangeTicketRequest.setCutAmt(HexUtils.yuanToFenString(this.mVoucher.cutAmt));
            localRedEnvelopesExchangeTicketRequest.setIsCombinPay("2");
            localRedEnvelopesExchangeTicketRequest.setCombinTxnType("13");
            if ("1".equals(this.mVoucher.payType)) {
                localRedEnvelopesExchangeTicketRequest.setIssueNo(AppStore.getInstance().getIssueNo());
                localRedEnvelopesExchangeTicketRequest.setCombinTxnType("12");
            }
        }
        return new FragmentRequest(this, localRedEnvelopesExchangeTicketRequest, RedEnvelopesExchangeTicketResponse.class);
    }

    /**
     * Builds request 0, the order. Unlike request 6, a card longer than 16 characters is simply
     * cut to 16, and the rest is not sent.
     */
    private FragmentRequest buildRechargeRequest() {
        VoucherRechargeRequest localVoucherRechargeRequest = new VoucherRechargeRequest();
        localVoucherRechargeRequest.setFunCode("2602");
        this.mCardNo = this.mVoucher.card;
        if (this.mVoucher.card.length() > 16) {
            this.mCardNo = this.mVoucher.card.substring(0, 16);
        }
        localVoucherRechargeRequest.setCardNo(this.mCardNo);
        // payDetail joins payMode and the converted amt, then, after ";", the combined type and
        // its part. For payType "1" that part is "12|" + redEnvelopesId + "_" + converted cutAmt,
        // giving the form "03|A;12|R_C". For payType "2" it is "13|" + converted cutAmt. Both send
        // txnType "14" with payAmt as the amount; other types send payMode and amt alone.
        if ("1".equals(this.mVoucher.payType)) {
            String str = this.mVoucher.payMode + "|" +
                    HexUtils.yuanToFenString(this.mVoucher.amt) + ";" + "12" + "|" +
                    this.mVoucher.redEnvelopesId + "_" + HexUtils.yuanToFenString(this.mVoucher.cutAmt);
            localVoucherRechargeRequest.setTxnType("14");
            localVoucherRechargeRequest.setAmt(HexUtils.yuanToFenString(this.mVoucher.payAmt));
            localVoucherRechargeRequest.setPayDetail(str);
        } else if ("2".equals(this.mVoucher.payType)) {
            String str = this.mVoucher.payMode + "|" +
                    HexUtils.yuanToFenString(this.mVoucher.amt) + ";" + "13" + "|" +
                    HexUtils.yuanToFenString(this.mVoucher.cutAmt);
            localVoucherRechargeRequest.setTxnType("14");
            localVoucherRechargeRequest.setAmt(HexUtils.yuanToFenString(this.mVoucher.payAmt));
            localVoucherRechargeRequest.setPayDetail(str);
        } else {
            localVoucherRechargeRequest.setTxnType(this.mVoucher.payMode);
            localVoucherRechargeRequest.setAmt(HexUtils.yuanToFenString(this.mVoucher.amt));
        }
        localVoucherRechargeRequest.setImei(DeviceUtils.getDeviceId());
        localVoucherRechargeRequest.setCalled("SPBMAC");
        localVoucherRechargeRequest.setCalling(this.mUserInfo.getMobileNum());
        return new FragmentRequest(this, localVoucherRechargeRequest, CardRechargeResponse.class);
    }

    @OnClick({2131690073})
    public void next(View paramView) {
        // In mode "03" the step stops when the balance is below the cost as floats; for example,
        // balance "800" and cost "1234" are refused.
        if ((("03".equals(this.mPayMode)) && (Float.valueOf(this.mIntegralBalance).floatValue() < Float.valueOf(this.mIntegralCost).floatValue()))) {
            showToast("当前可用积分不足");
            return;
        }
        // Both order fields must be present, so a recharge reply, or a voucher passed in with
        // them, is needed first.
        if ((TextUtils.isEmpty(this.mVoucher.orderId)) || (TextUtils.isEmpty(this.mVoucher.orderDate))) {
            showToast("请获取验证码");
            return;
        }
        // Stopping the countdown here resets the code button, so a new code can be asked for if
        // the confirm fails.
        this.mCountdownSeconds = 60;
        this.mBtnGetCode.setText("获取验证码");
        this.mBtnGetCode.setEnabled(true);
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
        // Shows loading. The result goes to handlePayConfirmResponse or, on error, handleError.
        requestData(4, true);
    }

    /**
     * Refreshes the right-hand figure: the phone fee limit (request 5) in mode "01" and the
     * integral balance (request 3) in mode "03". Other modes do nothing.
     */
    @OnClick({2131690070})
    public void reFresh(View paramView) {
        if ("01".equals(this.mVoucher.payMode)) {
            requestData(5, true);
        } else if ("03".equals(this.mVoucher.payMode)) {
            requestData(3, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the Timer's thread, so the countdown task cannot run after the fragment
        // is destroyed.
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
    }

    @Override
    public void onPause() {
        // Cancelling stops the countdown task while the fragment is paused; the code button is
        // reset so a new code can be asked on return.
        super.onPause();
        this.mCountdownSeconds = 60;
        this.mBtnGetCode.setText("获取验证码");
        this.mBtnGetCode.setEnabled(true);
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
    }
}
