/*
 * Runs one card recharge on screen, with pages on the back stack going from card reading
 * (mFragment1) to payment (mFragment3) to the result page (mFragment4), picked by showFragment
 * from the stack depth. Server calls go requestData, then RequestTask, then sendRequest, and
 * replies come back in handleResponse or handleError under the same requestCode. Card work goes
 * cardHandler.connect(step), then onConnected(step), then execute(task), with the outcome in
 * onResult or onError. startRecharge must build the load task before startCardLoad connects with
 * step 2. EventBus events push payment progress in, and mOrderId, mOrderDate, mTradeType, mAmount
 * and mCardNo are shared by every request and task.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.apdu.ApduCallback;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.BluetoothConnection;
import cn.com.lanlenor.nfc.apdu.ExternalChannel;
import cn.com.lanlenor.nfc.apdu.IsoDepChannel;
import cn.com.lanlenor.nfc.a.repair.CardChecker;
import cn.com.lanlenor.nfc.a.repair.CardLoadResult;
import cn.com.lanlenor.nfc.a.repair.CardLoadTask;
import cn.com.lanlenor.nfc.a.repair.CardTopUpTask;
import cn.com.lanlenor.nfc.a.repair.CheckCardResponse;
import cn.com.lanlenor.nfc.a.repair.ReLoadResponse;
import cn.com.lanlenor.nfc.a.repair.RepairRechargeStep;
import cn.com.lanlenor.nfc.a.repair.TopUpResult;
import cn.com.lanlenor.nfc.event.BluetoothCardEvent;
import cn.com.lanlenor.nfc.event.OrderTaskEvent;
import cn.com.lanlenor.nfc.event.PayActionEvent;
import cn.com.lanlenor.nfc.event.PayResultEvent;
import cn.com.lanlenor.nfc.event.PaymentEvent;
import cn.com.lanlenor.nfc.event.ProgressEvent;
import cn.com.lanlenor.nfc.event.RefreshEvent;
import cn.com.lanlenor.nfc.exception.BleConnectException;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.exception.RepairException;
import cn.com.lanlenor.nfc.exception.CardReadException;
import cn.com.lanlenor.nfc.exception.DeviceException;
import cn.com.lanlenor.nfc.exception.NetworkException;
import cn.com.lanlenor.nfc.exception.ServerException;
import cn.com.lanlenor.nfc.model.BonusPointAccountCreatRequest;
import cn.com.lanlenor.nfc.model.BonusPointAccountCreatResponse;
import cn.com.lanlenor.nfc.model.ExchangeRateResponse;
import cn.com.lanlenor.nfc.model.GetPayCodeRequest;
import cn.com.lanlenor.nfc.model.GetPayCodeResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.OrderQueryRequest;
import cn.com.lanlenor.nfc.model.OrderQueryResponse;
import cn.com.lanlenor.nfc.model.PayConfirmRequest;
import cn.com.lanlenor.nfc.model.PayConfirmResponse;
import cn.com.lanlenor.nfc.model.RefundRequest;
import cn.com.lanlenor.nfc.model.RefundResponse;
import cn.com.lanlenor.nfc.model.TransInfo;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.fragment.RechargeFragment1;
import cn.com.lanlenor.nfc.ui.fragment.RechargeFragment3;
import cn.com.lanlenor.nfc.ui.fragment.RechargeFragment4;
import cn.com.lanlenor.nfc.utils.ByteUtils;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.LogUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.NfcHelper;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class NfcRechargeActivity extends NfcBaseBusiActivity implements ApduCallback,
        RequestCallback {

    protected static final String TAG = NfcRechargeActivity.class.getSimpleName();

    /**
     * Order fields shared by every request builder and card task. setOrderInfo,
     * handleQuickRecharge and PaymentEvent type 2 fill them, and mCardNo is replaced by each card
     * check result.
     */
    private String mCardNo;
    private String mOrderId;
    private String mAmount;
    private String mOrderDate;
    /**
     * Compared with "01", "03" and "09". 01 and 03 hide the integral layout in startCardLoad and
     * let back leave directly at low progress, while 09 selects the payment-timeout failure and
     * the step-2 loading dialog.
     */
    String mTradeType = null;

    /**
     * Static, so one value spans every instance; initLayout resets it to 0 each time the screen is
     * laid out.
     */
    public static int sProcessState = 0;

    private RechargeFragment1 mFragment1;
    private RechargeFragment3 mFragment3;
    private RechargeFragment4 mFragment4;

    private int mPayStatus = 0;

    private String mVerifyCode;
    private CardLoadTask mTransferRequest;
    private CardTopUpTask mRepairRequest;
    private UserInfo mUserInfo;
    /**
     * Becomes true on an order query result of "0" and at the start of startRecharge.
     * onCardReadReady restarts the load only while it is true and mFragment3 is visible.
     */
    private boolean mOrderPaid = false;
    private PopupWindow mLoadingPopup;
    /**
     * Holds the exception detail kept just before a refund request (requestCode 4) is sent for
     * card or repair errors.
     */
    private String mPendingMessage;
    /**
     * Set only by card error 12008. While it is true, a card reappearing runs reloadCardFlow (step
     * 3) instead of startRecharge, and Bluetooth connect errors post NfcRechargeUpdateHandler
     * instead of NfcRechargeProgressHandler.
     */
    private boolean mAlternateFlow = false;// 备用流程
    /**
     * Last card or repair error code. It is appended to failure texts, so code 12012 yields a
     * message ending in "(12012)".
     */
    private int mErrorCode;
    /**
     * Lets showRetryOption show its tip once; startCardTransaction resets it to 0 after each
     * connect call that does not throw.
     */
    private int mRetryCount = 0;
    /**
     * Set in initViews and used as the start point of the first duration in
     * reportRechargeDuration.
     */
    private long mStartTime;
    /**
     * Card type from NfcHelper.checkCardType at step 1; it keeps its old value if that call throws
     * BusinessException.
     */
    private int mCardStatus;

    /**
     * False when the screen opens with card number and balance already supplied. Together with
     * mFromQuickRecharge it turns off the bound loading container in createLoadingView and
     * shouldShowLoading.
     */
    private boolean mNormalMode = true;
    /**
     * Set when the user backs out mid-payment through readChanelType, and cleared by a
     * PayResultEvent of type 5. It changes how order query results and the step-2 loading dialog
     * are handled.
     */
    private boolean mWxPayPending = false;
    private boolean mLegacyFlag = false;
    // 微信支付成功时间
    private long mWxSuccessTime;

    // 是否来自快速充值
    private boolean mFromQuickRecharge = false;
    /**
     * 0 or 1, taken from the pay mode of PayActionEvent. 1 enables the requestCode 1 loading
     * dialog, and 0 with trade type 01 or 03 lets back leave at low progress.
     */
    private int mProcessType = 0;
    /**
     * Read from AppStore in initViews. A non-null value starts the quick recharge path and is sent
     * through mWxApi.
     */
    public PayReq mPayRequest;

    @Bind(R.id.iv_recharge_progress)
    ImageView mIvRechargeProgress;

    public IWXAPI mWxApi;

    @Bind(R.id.rl_pop_container)
    RelativeLayout mRlPopContainer;

    // 渠道类型
    private int mIsoDepType = 0;
    /**
     * Passed into both load tasks by startRecharge; mTransToken is filled from OrderTaskEvent type
     * 1.
     */
    private String mSessionKey;
    private String mVoucherNo;
    private String mTransToken;
    /**
     * Defaults to "BMAC" and is replaced only by a non-empty appName extra. initViews tests it for
     * "Sharkey", while onCardReadReady tests for " Sharkey" with a leading space.
     */
    private String mAppName = "BMAC";

    // 微信支付完成前状态
    private int mWxPayState = 0;

    /**
     * Latest value from ProgressEvent. It gates showTip (below 50), readChanelType (50 or more)
     * and repair code 13002 (below 65), and reportFailure records it.
     */
    int mProgress;

    OnLongClickListener mLongClickListener = new NfcRechargeLongClickListener(
            NfcRechargeActivity.this);

    /**
     * Step 2 of the card flow. It needs mTransferRequest or mRepairRequest already built by
     * startRecharge, because onConnected(2) executes whichever one mFragment1's flag selects.
     */
    private void startCardLoad() {
        if ("01".equals(mTradeType) || "03".equals(mTradeType)) {
            mFragment3.phoneIntegralLayout.setVisibility(View.GONE);
        }
        // Outside card-read mode with no isoDep yet, the one held by AppStore is taken, because
        // startCardTransaction passes isoDep to IsoDepChannel when mIsoDepType is 0.
        if (!isCardReadMode() && isoDep == null) {
            isoDep = AppStore.getInstance().getIsoDep();
        }
        startCardTransaction(2);
    }

    /**
     * Step 3 resumes a load from the TransInfo kept in AppStore. The popup is shown first so it
     * covers the screen while connecting.
     */
    private void reloadCardFlow() {
        ensurePopup();
        startCardTransaction(3);
    }

    /**
     * CLEAR_TOP brings an existing MainActivity forward and removes the activities above it;
     * finish then closes this screen too.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 创建确认支付请求实体
     * 
     * @return
     */
    private PayConfirmRequest buildPayConfirmRequest() {
        // Index 0 is the request date and index 1 the time, the same split every request builder
        // uses. mVerifyCode must already be set by a PayActionEvent confirm.
        String[] dateTime = DateHelper.getDateTimeParts();
        PayConfirmRequest request = new PayConfirmRequest();
        request.setFunCode("ZFQR");
        request.setReqDate(dateTime[0]);
        request.setReqTime(dateTime[1]);
        request.setTxnType(mTradeType);
        request.setOrderId(mOrderId);
        request.setCalled("SPBMAC");
        request.setCalling(mUserInfo.getMobileNum());
        request.setVerifyCode(mVerifyCode);
        request.setOrderDate(mOrderDate);
        return request;
    }

    /**
     * Both durations are whole seconds by integer division: with mStartTime at 10000 ms and finish
     * at 135400 ms the first value is "125". mWxSuccessTime stays 0 until a PayResultEvent of type
     * 5, so before that the second value counts from the epoch.
     */
    private void reportRechargeDuration() {
        long finishTime = System.currentTimeMillis();

        Map<String, String> map = new HashMap<String, String>();
        map.put("duration_zf_and_qc", "" + (finishTime - mStartTime) / 1000);
        map.put("duration_qc", "" + (finishTime - mWxSuccessTime) / 1000);
    }

    /**
     * Maps mIsoDepType to the channel code sent with each load task: 0 gives "0", 1 gives "1", 2
     * gives "2", and any other value falls back to "0".
     */
    private String getChannelCode() {
        String channelCode;

        if (mIsoDepType == 0) {
            // NFC
            channelCode = "0";
        } else if (1 == mIsoDepType) {
            // 蓝牙
            channelCode = "1";
        } else if (2 == mIsoDepType) {
            channelCode = "2";
        } else {
            // NFC
            channelCode = "0";
        }
        return channelCode;
    }

    /**
     * The popup fills the window and is focusable, so it takes touches from the screen under it
     * until dismissPopup runs. It is shown at once at the centre of parent.
     */
    private PopupWindow createPopup(Context context, View parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.include_recharging, null, false);
        PopupWindow window = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        window.setFocusable(true);

        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * Entry for rechargeType "bluetooth". A missing card number or balance restarts at card
     * detection. Otherwise the supplied values skip detection, and mNormalMode turns off the bound
     * loading container.
     */
    private void handleNfcIntent(Intent intent) {
        // 卡号和余额
        String cardNo = intent.getStringExtra("cardNo");
        String balance = intent.getStringExtra("balance");
        mIsoDepType = intent.getIntExtra("isoDepType", 0);

        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(balance)) {
            // 无卡号和余额时回到Step1重新检测
            showFragment(null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("cardNo", cardNo);
            bundle.putString("balance", balance);
            showFragment(bundle);
            mNormalMode = false;
        }
    }

    /**
     * @param bundle
     */
    private void showFragment(Bundle bundle) {
        // Dialogs are closed before any transaction so they do not sit over the new page. Stack
        // depth then picks the next page: 0 adds mFragment1, 1 hides it and adds mFragment3, 2
        // hides mFragment3 and adds mFragment4, and 3 or more does nothing.
        dismissDialog();
        dismissProgress();

        // Only a non-null bundle is tagged. A null bundle still moves to the next page but leaves
        // the fragment's earlier arguments in place.
        if (bundle != null) {
            bundle.putString("appName", mAppName);
            bundle.putInt("chanel_type", chanelType);
        }

        // A stored PayReq outside quick recharge jumps straight to the result page, whatever the
        // stack depth.
        if (null != AppStore.getInstance().getPayReq() && !mFromQuickRecharge) {
            if (bundle != null) {
                mFragment4.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out,
                            R.anim.slide_right_in, R.anim.slide_right_out)
                    .hide(mFragment3).add(R.id.container, mFragment4, "four").addToBackStack(null)
                    .commitAllowingStateLoss();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // At depth 0 the bundle's card number becomes mCardNo, so later tasks use the card
            // passed in.
            if (bundle != null) {
                mCardNo = bundle.getString("cardNo");
                mFragment1.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mFragment1, "one").addToBackStack(null)
                    .commitAllowingStateLoss();
            mNormalMode = true;
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // mFragment3 gets chanel_type from mIsoDepType, which overwrites the inherited
            // chanelType put above.
            if (bundle != null) {
                bundle.putInt("chanel_type", mIsoDepType);
                mFragment3.setArguments(bundle);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out,
                            R.anim.slide_right_in, R.anim.slide_right_out);
            transaction.hide(mFragment1);
            transaction.add(R.id.container, mFragment3, "three");
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();

        } else if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
            if (bundle != null) {
                mFragment4.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out,
                            R.anim.slide_right_in, R.anim.slide_right_out)
                    .hide(mFragment3).add(R.id.container, mFragment4, "four").addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 处理快速充值
     */
    private void handleQuickRecharge(Bundle bundle) {
        if (bundle != null) {
            mFromQuickRecharge = true;
            mTradeType = bundle.getString("tradeType");
            mOrderId = bundle.getString("orderId");
            mOrderDate = bundle.getString("orderDate");
            mAmount = bundle.getString("amt");

            mIsoDepType = bundle.getInt("isoDepType");
            mCardNo = bundle.getString("cardNo");
            String balance = bundle.getString("balance");

            Bundle bundle2 = new Bundle();
            bundle2.putString("cardNo", mCardNo);
            bundle2.putString("balance", balance);
            showFragment(bundle2);

            PayResultEvent.source = 5;

            // 将该app注册到微信
            mWxApi.registerApp("YOUR_WX_APP_ID");
            // mWxPayState becomes 1 right after the request is sent; that is the state the
            // PayResultEvent handler waits for before querying the order. A null bundle skips all
            // of this even though a PayReq is stored.
            mWxApi.sendReq(mPayRequest);

            // 微信支付未完成
            mWxPayState = 1;
        }
    }

    /**
     * Without a network only an error dialog appears and no callback follows. Otherwise a
     * RequestTask runs with this activity as its RequestCallback, and sendRequest, handleResponse
     * and handleError switch on the same requestCode.
     */
    void requestData(int requestCode) {
        // 在这里判断网络是否可用
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e\u540e\u91cd\u8bd5\uff01");
            return;
        }
        RequestTask task = new RequestTask(requestCode);
        task.setCallback(this);
        task.execute();
    }

    /**
     * Connects the card channel for a step (1 card check, 2 load, 3 reload), and onConnected
     * carries the step on.
     */
    private void startCardTransaction(int step) {
        try {
            // chanelType 2 forces ExternalChannel when no handler exists yet. Quick recharge then
            // drops any handler, so a fresh one is built from mIsoDepType.
            if (chanelType == 2 && cardHandler == null) {
                cardHandler = new ExternalChannel(this, this);
            }

            if (mFromQuickRecharge) {
                cardHandler = null;
            }

            // mIsoDepType 1 builds BluetoothConnection, 0 builds IsoDepChannel on isoDep and 2
            // builds ExternalChannel. Any other value leaves cardHandler null, and the connect
            // call below then ends in the generic catch.
            if (cardHandler == null) {
                if (mIsoDepType == 1) {
                    cardHandler = new BluetoothConnection(this, this);
                } else if (mIsoDepType == 0) {
                    cardHandler = new IsoDepChannel(isoDep, this);
                } else if (mIsoDepType == 2) {
                    cardHandler = new ExternalChannel(this, this);
                }
            }

            cardHandler.connect(step);
            // 判断是否第一次连接
            mRetryCount = 0;
            dismissDialog();
        } catch (DeviceException e) {
            dismissPopup();
            mFragment3.rechargeRetry.setVisibility(View.VISIBLE);
            mFragment3.rechargeRetry.setText("\u672a\u68c0\u6d4b\u5230\u5361\u7247\uff0c\u8bf7\u91cd\u65b0\u8d34\u5361\u7ee7\u7eed\u5145\u503c");
            showRetryOption();
        } catch (Exception e) {
            mFragment3.rechargeRetry.setVisibility(View.VISIBLE);
            mFragment3.rechargeRetry.setText("\u4ea4\u6613\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u8d34\u5361\u4e8e\u624b\u673a\u80cc\u9762NFC\u611f\u5e94\u533a\u7ee7\u7eed\u5145\u503c");
        }
    }

    /**
     * Collects phone, cause, date, time and the current mProgress under the event name
     * Recharge_failed; mUserInfo must be non-null here.
     */
    private void reportFailure(String cause) {
        HashMap<String, String> map = new HashMap<String, String>();
        String[] dateTime = DateHelper.getDateTimeParts();

        map.put("phone", mUserInfo.getMobileNum());
        map.put("failedMsg", cause);
        map.put("date", dateTime[0]);
        map.put("time", dateTime[1]);
        map.put("progress", "" + mProgress);

        com.umeng.a.b_2.a(context, "Recharge_failed", map);
    }

    /**
     * Nulling the field lets ensurePopup build a new popup next time; calling this with no popup
     * does nothing.
     */
    public void dismissPopup() {
        if (mLoadingPopup != null) {
            mLoadingPopup.dismiss();
            mLoadingPopup = null;
        }
    }

    public int getChannelType() {
        return mIsoDepType;
    }

    /**
     * Same mapping as getChannelCode: 0, 1 and 2 keep their digit and unknown values become "0".
     */
    public String getChannelTypeCode() {
        String channelCode;

        if (mIsoDepType == 0) {
            channelCode = "0";
        } else if (mIsoDepType == 1) {
            channelCode = "1";
        } else if (mIsoDepType == 2) {
            channelCode = "2";
        } else {
            channelCode = "0";
        }
        return channelCode;
    }

    /**
     * Closes the progress dialog and any loading popup when a request ends.
     */
    @Override
    public void onFinished() {
        dismissProgress();
        if (mLoadingPopup != null) {
            dismissPopup();
        }
    }

    @Override
    public void sendRequest(int requestCode) {
        // Codes 2 and 3 both send an order query, 4 a refund, 5 a verification code request, 7 the
        // pay confirmation and 8 the bonus account request. Any other code, such as 1 from
        // PayActionEvent, sends nothing.
        switch (requestCode) {
        case 2:
        case 3:
            String[] dateTime = DateHelper.getDateTimeParts();
            OrderQueryRequest request = new OrderQueryRequest();
            request.setFunCode("DDCX");
            request.setReqDate(dateTime[0]);
            request.setReqTime(dateTime[1]);
            request.setCalling(mUserInfo.getMobileNum());
            request.setOrderId(mOrderId);
            request.setOrderDate(mOrderDate);
            request.setTxnType(mTradeType);
            request.setCalled("SPBMAC");
            AppStore.getInstance().sendRequestAsync(request, requestCode, OrderQueryResponse.class,
                    this);
            break;
        case 4:
            // 埋点 发起退款
            com.umeng.a.b_2.a(context, "Recharge_req_refund");

            String[] dateTime1 = DateHelper.getDateTimeParts();
            RefundRequest request1 = new RefundRequest();
            request1.setFunCode("TK");
            request1.setReqDate(dateTime1[0]);
            request1.setReqTime(dateTime1[1]);
            request1.setCalling(mUserInfo.getMobileNum());
            request1.setOrderDate(mOrderDate);
            request1.setOrderId(mOrderId);
            request1.setTxnType(mTradeType);
            request1.setCalled("SPBMAC");
            AppStore.getInstance().sendRequestAsync(request1, requestCode, RefundResponse.class,
                    this);
            break;
        case 5:
            // 获取验证码
            String[] dateTime2 = DateHelper.getDateTimeParts();
            GetPayCodeRequest request2 = new GetPayCodeRequest();
            request2.setFunCode("HQYZM");
            request2.setReqDate(dateTime2[0]);
            request2.setReqTime(dateTime2[1]);
            request2.setOrderId(mOrderId);
            request2.setTxnType(mTradeType);
            request2.setCalling(mUserInfo.getMobileNum());
            request2.setCalled("SPBMAC");
            request2.setOrderDate(mOrderDate);
            AppStore.getInstance().sendRequestAsync(request2, requestCode,
                    GetPayCodeResponse.class, this);
            break;
        case 7:
            PayConfirmRequest request3 = buildPayConfirmRequest();

            AppStore.getInstance().sendRequestAsync(request3, requestCode,
                    PayConfirmResponse.class, this);
            break;
        case 8:

            BonusPointAccountCreatRequest request4 = new BonusPointAccountCreatRequest();
            request4.setFunCode("JFSC");
            request4.setUserId(mUserInfo.getLoginname());
            // mAmount and mCardNo must be set before code 8 is sent. The amount goes through
            // HexUtils.yuanToFenString here, while startRecharge uses ByteUtils.yuanToFen.
            request4.setAmount(HexUtils.yuanToFenString(mAmount));
            request4.setCardNo(mCardNo);
            request4.setMobileNo(mUserInfo.getMobileNum());
            // 积分商城
            request4.setoType("PT0009");

            AppStore.getInstance()
                    .sendRequestAsync(request4, 8,
                            BonusPointAccountCreatResponse.class, this);
            break;
        default:
            break;
        }
    }

    @Override
    public void onResult(ApduResult result) {
        // A null result only closes the progress dialog. The instanceof checks below are separate
        // ifs, so a result matching more than one type is handled by each of them.
        if (result == null) {
            dismissProgress();
        } else {
            if (result instanceof CheckCardResponse) {
                CheckCardResponse response = (CheckCardResponse) result;
                mCardNo = response.getCardNo();

                // The balance string is divided by 100, so "1234" parses to 1234.0, becomes 12.34
                // and is formatted as "12.34". A non-numeric string throws NumberFormatException.
                Float amount = Float.parseFloat(response.getBalance()) / 100;
                String balance = String.format("%.2f", amount);
                // The texts are written only while mFragment1 is visible, and the fragment is
                // fetched again by id from the manager before use.
                if (mFragment1.isVisible()) {
                    final RechargeFragment1 fragment1 = (RechargeFragment1) getSupportFragmentManager()
                            .findFragmentById(mFragment1.getId());
                    fragment1.setCardNoText(mCardNo);
                    fragment1.setBalanceText(balance);
                    // checkCardType gave 1 for an interconnect card, which is loaded by CardTopUpTask.
                    fragment1.setHtCardFlag(mCardStatus == 1 ? "1" : "0");
                    fragment1.initialized = true;
                    fragment1.checkInputs();
                }

            }
            if (result instanceof ReLoadResponse) {
                if (((ReLoadResponse) result).getEnable()) {
                    // Keys are kept exactly as spelled here and in showFailure ("FailedMessag",
                    // "treadType", "isVisable"). isVisable false marks success, and showFailure
                    // sets it true.
                    Bundle bundle = new Bundle();
                    bundle.putString("cardNo", mCardNo);
                    bundle.putString("FailedMessag", "充值成功");
                    bundle.putBoolean("isVisable", false);
                    bundle.putString("treadType", mTradeType);
                    bundle.putString("OrderId", mOrderId);
                    bundle.putString("OrderDate", mOrderDate);
                    bundle.putString("amt", mAmount);
                    bundle.putInt("channelType", mIsoDepType);

                    showFragment(bundle);
                    mFragment3.reset();
                    reportRechargeDuration();
                } else {
                    showFailure("交易失败，请联系示例公司客服处理。");
                }
            }
            // CardLoadResult and TopUpResult share the success path: result page, fragment reset
            // and the duration report.
            if (result instanceof CardLoadResult || result instanceof TopUpResult) {
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", mCardNo);
                bundle.putString("FailedMessag", "充值成功");
                bundle.putBoolean("isVisable", false);
                bundle.putString("amt", mAmount);
                bundle.putString("treadType", mTradeType);
                bundle.putString("OrderId", mOrderId);
                bundle.putString("OrderDate", mOrderDate);
                bundle.putInt("channelType", mIsoDepType);

                showFragment(bundle);
                mFragment3.reset();
                reportRechargeDuration();
            }
        }
    }

    @Override
    public void handleModel(IModel response, int requestCode) {
        // Only the session-timeout check runs for raw models; business replies arrive through
        // handleResponse.
        handleSessionTimeout(response);
    }

    @Override
    protected void initData() {
        mUserInfo = AppStore.getInstance().getUserInfo();
    }

    /*
     * 订单查询响应
     * 退款响应
     * 查询验证码响应
     */
    @Override
    public void handleResponse(IModel response, int requestCode) {
        if (response == null) {
            return;
        }
        if (response instanceof OrderQueryResponse) {
            OrderQueryResponse response3 = (OrderQueryResponse) response;

            // An order query counts only when funCode is "DDCX" and retCode is "0000"; any other
            // reply shows its memo and stops.
            if (!"DDCX".equals(response3.getFunCode())
                    || !"0000".equals(response3.getRetCode())) {
                showErrorDialog(response3.getMemo());
                return;
            } else {
                // mOrderPaid is set just before the check, so the pending flag alone decides
                // between the re-tap tip with an exit prompt and starting the load.
                if ("0".equals(response3.getResult())) {
                    mOrderPaid = true;

                    if (mWxPayPending && mOrderPaid) {
                        showTip("\u60a8\u5df2\u652f\u4ed8\u6210\u529f\uff0c\u8bf7\u91cd\u65b0\u8d34\u5361\u7ee7\u7eed\u5145\u503c",
                                "退款", "去充值");
                        confirmExit();
                    } else {
                        startRecharge();
                    }
                } else {
                    mOrderPaid = false;
                    // An unpaid "09" order outside the pending state ends on the failure page with
                    // code 17001. Otherwise a stored PayReq is cleared and the activity finishes,
                    // or else back navigation runs.
                    if ("09".equals(mTradeType) && !mWxPayPending) {
                        com.umeng.a.b_2.a(context, "Recharge_WX_timeout");
                        showFailure("\u5145\u503c\u5931\u8d25\uff0c\u8bf7\u5230\u9996\u9875\u70b9\u51fb\u8865\u5145\u503c\u6309\u94ae\u8fdb\u884c\u8865\u5145\uff01(17001)");
                    } else {
                        if (null != AppStore.getInstance().getPayReq()) {
                            AppStore.getInstance().setPayReq(null);
                            finish();
                        } else {
                            onBackPressed();
                        }
                    }
                }
            }
        }
        // Both refund outcomes end on the failure page: success with a fixed text, failure with
        // the server memo.
        if (response instanceof RefundResponse) {
            RefundResponse response4 = (RefundResponse) response;
            if ("TK".equals(response4.getFunCode())
                    && "0000".equals(response4.getRetCode())) {
                showFailure("\u5df2\u6210\u529f\u53d1\u8d77\u9000\u6b3e\u7533\u8bf7\u3002");

            } else {
                showFailure(response4.getMemo());
            }
        }
        // 获取支付验证码响应
        if (response instanceof GetPayCodeResponse) {
            GetPayCodeResponse response5 = (GetPayCodeResponse) response;
            // A successful code request needs no action here; only failures show the memo.
            if ("HQYZM".equals(response5.getFunCode())
                    && "0000".equals(response5.getRetCode())) {
            } else {
                showErrorDialog(response5.getMemo());
            }
        }
        if (response instanceof ExchangeRateResponse) {
            ExchangeRateResponse response6 = (ExchangeRateResponse) response;
            if (!"DHBLCX".equals(response6.getFunCode())
                    || !"0000".equals(response6.getRetCode())) {
                showErrorDialog(response6.getMemo());
                return;
            }
        }
        if (response instanceof PayConfirmResponse) {
            PayConfirmResponse response2 = (PayConfirmResponse) response;
            if (!"ZFQR".equals(response2.getFunCode())
                    || !"0000".equals(response2.getRetCode())) {
                dismissProgress();
                showErrorDialog(response2.getMemo());
                return;
            } else {
                // Once payment is confirmed the connected handler is dropped, so startRecharge and
                // startCardTransaction build a fresh channel.
                if (cardHandler.isConnected()) {
                    cardHandler.disconnect();
                    cardHandler = null;
                }

                startRecharge();
            }
        }
    }

    @Override
    public void onError(Exception error) {
        dismissPopup();

        // Every non-network error while mFragment3 is visible ends here on the failure page. The
        // mFragment3 branches below therefore run only for errors that are also NetworkException
        // instances.
        if (!(error instanceof NetworkException) && mFragment3.isVisible()) {
            showFailure("交易失败，请联系示例公司客服处理。");
            return;
        }

        // A BusinessException that gets past the check above gets this long toast, and with
        // mFragment1 visible it gets a second, short toast below.
        if (error instanceof BusinessException) {
            ToastUtils.showLongToast(this, ((BusinessException) error).getMessage());
        }

        // Connection loss on the payment page goes to a handler after 10 ms, and mAlternateFlow
        // picks which handler class receives it.
        if (error instanceof BleConnectException && mFragment3.isVisible()) {
            if (!mAlternateFlow) {
                NfcRechargeProgressHandler handler = new NfcRechargeProgressHandler(this);
                handler.sendEmptyMessageDelayed(0, 10);
            } else {
                NfcRechargeUpdateHandler handler2 = new NfcRechargeUpdateHandler(this);
                handler2.sendEmptyMessageDelayed(0, 10);
            }
        } else if (mFragment1.isVisible()) {
            // On the card page a Bluetooth failure offers retry and cancel through
            // NfcRechargeCancelClickListener.
            if (error instanceof BleConnectException) {
                dismissProgress();
                showChoiceDialog(
                        "\u63e1\u5947\u7a7f\u6234\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5Sharkey\u548c\u7a7f\u6234\u8bbe\u5907\u7684\u8fde\u63a5\u3002",
                        "重试", "取消", new NfcRechargeCancelClickListener(
                        NfcRechargeActivity.this), null);
            } else if (error instanceof BusinessException) {
                ToastUtils.showToast(this, error.getMessage());
            }
        } else if (mFragment3.isVisible()) {
            if (error instanceof CardReadException) {
                CardReadException ex = (CardReadException) error;
                mErrorCode = ex.getCode();
                com.umeng.a.b_2.a(context, "Recharge_ec_" + mErrorCode);
                // Card codes: 12001 shows the retry tip, 12002 wrong card, the 12003 group keeps
                // the detail and requests a refund, 12007 and 12016 show card-not-found with
                // refund, 12008 switches to the reload flow, 12010 calls showSharkeyError, and
                // anything else shows the failure page with the code appended.
                switch (mErrorCode) {
                case 12001:
                    showRetryOption();
                    break;
                case 12002:
                    showCardMismatch();
                    break;
                case 12003:
                case 12004:
                case 12005:
                case 12009:
                case 12013:
                case 12015:
                    mPendingMessage = ex.getDetail();
                    requestData(4);
                    break;
                case 12007:
                case 12016:
                    mPendingMessage = ex.getDetail();
                    showCardNotFound();
                    break;
                case 12008:
                    mAlternateFlow = true;
                    showNfcError();
                    break;
                case 12010:
                    showSharkeyError();
                    break;
                case 12012:
                    showFailure("交易失败，请联系示例公司客服处理。(" + mErrorCode + ")");
                    break;
                default:
                    showFailure("交易失败，请联系示例公司客服处理。(" + mErrorCode + ")");
                    break;
                }
            } else if (error instanceof RepairException) {
                RepairException ex2 = (RepairException) error;
                mErrorCode = ex2.getCode();

                // Repair codes: 13002 shows the channel error only below progress 65 and is silent
                // otherwise, 13004 and 13011 request a refund, 13005, 13006 and 13010 show the
                // exception message, 13015 shows a failure text with the code, and others show the
                // generic failure.
                switch (mErrorCode) {
                case 13002:
                    if (mProgress < 65) {
                        showNfcError();
                    }
                    break;
                case 13003:
                    if (mFragment3.isVisible()) {
                        showCardMismatch();
                    }
                    break;
                case 13004:
                    mPendingMessage = ex2.getDetail();
                    requestData(4);
                    break;
                case 13005:
                case 13006:
                case 13010:
                    showFailure(ex2.getMessage());
                    break;
                case 13011:
                    mPendingMessage = ex2.getDetail();
                    requestData(4);
                    break;
                case 13013:
                    if (mFragment3.isVisible()) {
                        showSharkeyError();
                    }
                    break;
                case 13015:
                    showFailure("\u4ea4\u6613\u5931\u8d25\uff0c\u8bf7\u70b9\u51fb\u8ba2\u5355\u67e5\u8be2\u7ee7\u7eed\u5145\u503c\u3002("
                            + mErrorCode + ")");
                    break;
                default:
                    showFailure("交易失败，请联系示例公司客服处理。(" + mErrorCode + ")");
                    break;
                }
            }
        }
    }

    @Override
    public void handleError(Exception error, int requestCode) {
        // A missing package prompts login through LoginNavigateListener.
        if (error instanceof PackageManager.NameNotFoundException) {
            showAlertDialog("\u8bf7\u767b\u5f55\u5ba2\u6237\u7aef\uff01",
                    new LoginNavigateListener(this, this));
        } else if (error instanceof ServerException) {
            dismissProgress();
            // Server errors on the bonus account request (code 8) stay silent; other codes show
            // their message.
            if (requestCode != 8) {
                showErrorDialog(error.getMessage());
            }
        } else {
            // For other failures, a refund failure goes to the failure page, pay confirmation only
            // closes progress, code 8 stays silent and everything else shows the message.
            switch (requestCode) {
            case 4:
                showFailure("退款失败，请联系示例公司客服处理。");
                break;
            case 7:
                dismissProgress();
                break;
            case 8:
                break;
            default:
                showErrorDialog(error.getMessage());
                break;
            }
        }
    }

    /**
     * Writes message into the balance field, pops two entries back toward mFragment1, and clears
     * the transaction state stored in AppStore.
     */
    public void resetWithMessage(String message) {
        mFragment1.setBalanceText(message);
        getSupportFragmentManager().popBackStackImmediate();
        getSupportFragmentManager().popBackStackImmediate();
        connectShuaShuaDevice();
    }

    /**
     * Besides closing progress, the message appears only as mFragment3's retry text, and only
     * while progress is below 50 and that fragment is visible.
     */
    protected void showTip(String message, String negative, String positive) {
        dismissProgress();
        if (mProgress < 50 && mFragment3.isVisible()) {
            mFragment3.setRetryText(message);
        }
    }

    /**
     * 设置订单信息
     * 
     */
    public void setOrderInfo(String orderId, String orderDate, String tradeType, String amount) {
        // These four values feed every request in sendRequest and the tasks built in
        // startRecharge.
        mOrderId = orderId;
        mOrderDate = orderDate;
        mTradeType = tradeType;
        mAmount = amount;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_nfc_recharge);
        sProcessState = 0;
    }

    @Override
    public void showProgress(int loadingState) {
        // User info is read again before each request, so the builders in sendRequest use the
        // current phone number and login.
        mUserInfo = AppStore.getInstance().getUserInfo();
        switch (loadingState) {
        case 1:
            // Code 1 shows a dialog only for mProcessType 1; codes 5 and 8 run without one.
            if (mProcessType != 0) {
                showLoadingDialog("\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u7b49...");
            }
            break;
        case 2:
            if ("09".equals(mTradeType) && !mWxPayPending) {
                // progressDialog is nulled first, so a new dialog is built for the step-2 order
                // query on a "09" order.
                progressDialog = null;
                showLoadingDialog("\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u7b49...");
            }
            break;
        case 4:
            showLoadingDialog("\u6b63\u5728\u8fdb\u884c\u9000\u6b3e\u64cd\u4f5c\uff0c\u8bf7\u7a0d\u7b49...");
            break;
        case 5:
        case 8:
            break;
        default:
            showLoadingDialog("\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u7b49...");
            break;
        }
    }

    @Override
    public void onCardReadReady() {
        // A tag arriving at stack depth 1 in card-read mode runs the card check (step 1), and an
        // unsupported card gets an error dialog.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1 && isCardReadMode()) {
            try {
                cardHandler.connect(1);
            } catch (Exception e) {
                showErrorDialog("\u5361\u7247\u4e0d\u652f\u6301");
            }
        } else if (mFragment1.isVisible()) {
            try {
                cardHandler.connect(1);
            } catch (DeviceException e) {
                ToastUtils.showLongToast(this, "未读取到卡片信息，请重新贴卡");
            }
        } else if (mFragment3.isVisible() && mOrderPaid) {
            // On the payment page, once paid, the tag resumes the load: a reload from stored
            // TransInfo after error 12008, otherwise a fresh startRecharge.
            if (mAlternateFlow) {
                reloadCardFlow();
            } else {
                startRecharge();
            }
        } else if (mAppName.contains(" Sharkey")) {
            // The " Sharkey" match needs a leading space, so an mAppName of exactly "Sharkey" does
            // not reach this branch. A DeviceException here is dropped.
            try {
                LogUtils.logDebug("mApduExecutor2", cardHandler.getClass().getSimpleName());
                cardHandler.connect(1);
            } catch (DeviceException e) {
                // Ignored for further operation.
            }
        }
    }

    @Override
    public void onConnected(int stateCode) {
        switch (stateCode) {
        case 1:
            try {
                // mCardStatus is set before CardChecker runs because the CheckCardResponse branch
                // in onResult turns it into mFragment1's flag. A BusinessException is only
                // printed, and the old status stays.
                mCardStatus = NfcHelper.checkCardType(cardHandler);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            cardHandler.execute(new CardChecker());
            break;
        case 2:
            // The same flag chose which task startRecharge built, so the task executed here is the
            // one that was filled; the other field may be null or left from an earlier run.
            if ("1".equals(mFragment1.getHtCardFlag())) {
                cardHandler.execute(mRepairRequest);
            } else {
                cardHandler.execute(mTransferRequest);
            }
            break;
        case 3:
            TransInfo transInfo = AppStore.getInstance().getTransInfo();
            // Reload needs the TransInfo left in AppStore. connectShuaShuaDevice clears it, and
            // after that this step fails with code 17002.
            if (transInfo != null) {
                cardHandler.execute(new RepairRechargeStep(transInfo, mCardNo, true));
            } else {
                showFailure("\u5145\u503c\u5931\u8d25\uff0c\u8bf7\u5230\u9996\u9875\u70b9\u51fb\u8865\u5145\u503c\u6309\u94ae\u8fdb\u884c\u8865\u5145\uff01(17002)");
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onConnecting(int step) {
        dismissDialog();
        dismissLoading();
        // Bluetooth on the payment page shows the popup, and on other pages
        // NfcRechargeMessageHandler is posted after 10 ms. Other channels hide the retry and
        // refund views before showing the popup.
        if (cardHandler instanceof BluetoothConnection) {
            if (mFragment3.isVisible()) {
                dismissProgress();
                ensurePopup();
            } else {
                NfcRechargeMessageHandler handler = new NfcRechargeMessageHandler(this);
                handler.sendEmptyMessageDelayed(0, 10);
            }
        } else {
            if (mFragment3.isVisible()) {
                mFragment3.rechargeRetry.setVisibility(View.GONE);
                mFragment3.rechargeRefund.setVisibility(View.GONE);
                ensurePopup();
            }
        }
    }

    @Override
    protected void initViews() {
        mStartTime = System.currentTimeMillis();

        // The three fragments are created here and added later by showFragment. mFragment1's flag
        // and mFragment3's views are read throughout, so they must exist before any event arrives.
        mFragment1 = new RechargeFragment1();
        mFragment3 = new RechargeFragment3();
        mFragment4 = new RechargeFragment4();
        Intent intent = getIntent();
        String rechargeType = intent.getStringExtra("rechargeType");

        // Registration is undone in onDestroy, and every onEventMainThread method depends on it.
        EventBus.getDefault().register(this);

        mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        mPayRequest = AppStore.getInstance().getPayReq();

        // A stored PayReq takes priority over rechargeType and starts quick recharge from the
        // quickRecharge bundle.
        if (null != mPayRequest) {
            // 快速充值
            Bundle bundle = intent.getBundleExtra("quickRecharge");
            handleQuickRecharge(bundle);
        } else if ("bluetooth".equals(rechargeType)) {
            handleNfcIntent(intent);
        } else {
            // Default entry, like handleNfcIntent but it also reads appName. An app name
            // containing "Sharkey" with no card data switches the channel to 1 before card
            // detection.
            String cardNo = intent.getStringExtra("cardNo");
            String balance = intent.getStringExtra("balance");
            mIsoDepType = intent.getIntExtra("isoDepType", 0);
            if (!TextUtils.isEmpty(intent.getStringExtra("appName"))) {
                mAppName = intent.getStringExtra("appName");
            }

            if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(balance)) {
                if (mAppName.contains("Sharkey")) {
                    mIsoDepType = 1;

                    // 回到Step 1检测
                    showFragment(null);
                } else {
                    // 回到Step 1检测
                    showFragment(null);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", cardNo);
                bundle.putString("balance", balance);
                showFragment(bundle);
                mNormalMode = false;
            }
        }

        // count is read once before the loop, so the loop pops exactly that many entries.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void hideProgress(int progress) {
        dismissProgress();
    }

    @Override
    protected void initTitle() {
        showBarMessage("充  值", mRechargeClickListener);
    }

    /**
     * @param status
     */
    public void applyStatusBarTint(int status) {
        mWxPayState = status;
    }

    /**
     * Returns the bound container only in normal, non-quick mode, the same condition
     * shouldShowLoading uses.
     */
    @Override
    protected View createLoadingView() {
        return (mFromQuickRecharge || !mNormalMode) ? null : mRlPopContainer;
    }

    @Override
    public boolean isNfcRequired() {
        return true;
    }

    @Override
    public Class<?> getTargetActivity() {
        return NfcRechargeActivity.class;
    }

    /**
     * Back key handling. On the payment page at progress 50 or more, the channel error and the
     * exit prompt show. Below 50, process type 0 with trade 01 or 03 goes back, and anything else
     * marks payment pending and asks to exit. On other pages it is plain back navigation.
     */
    public void readChanelType() {
        if (mFragment3.isVisible()) {
            if (mProgress >= 50) {
                showNfcError();
                confirmExit();
            } else {
                if (mProcessType == 0
                        && (mTradeType.equals("03") || mTradeType.equals("01"))) {
                    onBackPressed();
                } else {
                    mWxPayPending = true;
                    confirmExit();
                }
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Clears the transaction state held in AppStore and resets its count to 0, so a later step 3
     * finds no TransInfo.
     */
    public void connectShuaShuaDevice() {
        AppStore.getInstance().setTransInfo(null);
        AppStore.getInstance().setRepairTransferResponse(null);
        AppStore.getInstance().setCardTransferResponse(null);
        AppStore.getInstance().setCount(0);
    }

    @Override
    public void onBackPressed() {
        dismissLoading();
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // Depth 1 (card page) and depth 3 (result page) go to the main screen. Depth 2 resets
        // mFragment3 and pops back to the card page, and other depths do nothing.
        switch (count) {
        case 1:
            goToMain();
            break;
        case 2:
            mFragment3.reset();
            getSupportFragmentManager().popBackStackImmediate();
            break;
        case 3:
            goToMain();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills mIvRechargeProgress and mRlPopContainer through the
        // view binder.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);

        if (loadingView != null) {
            loadingView = null;
        }

        super.onDestroy();
    }

    public void onEventMainThread(PayActionEvent event) {
        if (event.isPayRequested()) {
            // Pay mode 0 sets process type 0 and sends code 1. Any other mode sets 1 and requests
            // a verification code (5).
            if (event.getPayMode() == 0) {
                mProcessType = 0;
                requestData(1);
            } else {
                mProcessType = 1;
                requestData(5);
            }
        }

        if (event.isConfirmRequested()) {
            mVerifyCode = event.getVerifyCode();
            // Confirmation needs an order id and date; without them a toast asks for the code and
            // no request is sent.
            if (TextUtils.isEmpty(mOrderId) || TextUtils.isEmpty(mOrderDate)) {
                ToastUtils.showLongToast(this, "请获取验证码");
            } else {
                requestData(7);
            }
        }
    }

    public void onEventMainThread(BluetoothCardEvent event) {
        // A Bluetooth card forces channel type 1, then runs the same tag handling as
        // onCardReadReady.
        mIsoDepType = 1;
        onCardReadReady();
    }

    public void onEventMainThread(OrderTaskEvent event) {
        switch (event.getType()) {
        case 1:
            event.getOrderId();
            event.getOrderDate();
            // Only the transaction token is kept from the event before the load starts.
            mTransToken = event.getTransToken();

            startRecharge();
            break;
        default:
            break;
        }
    }

    public void onEventMainThread(PaymentEvent event) {
        HashMap<String, String> params = event.getParams();
        switch (event.getType()) {
        // Type 1 clears stored state, takes txnType from the event bundle and moves to the next
        // page with it. Type 2 takes the order fields from params and starts the load at once.
        case 1:
            connectShuaShuaDevice();
            if (event.getBundle() != null) {
                mTradeType = event.getBundle().getString("txnType");
                showFragment(event.getBundle());
            }
            break;
        case 2:
            mOrderId = params.get("orderId");
            mOrderDate = params.get("orderDate");
            mAmount = params.get("amt");
            mTradeType = params.get("txnType");

            startRecharge();
            break;
        default:
            break;
        }
    }

    public void onEventMainThread(ProgressEvent event) {
        // Each progress value is stored, shown by mFragment3 and reported as an event named
        // Recharge_cp_ plus the number, for example Recharge_cp_50.
        mProgress = event.getProgress();
        mFragment3.setProgress(mProgress);
        com.umeng.a.b_2.a(context, "Recharge_cp_" + mProgress);
    }

    public void onEventMainThread(PayResultEvent event) {
        switch (event.getType()) {
        // Type 5 clears the pending flag and posts RefreshEvent. Only when mWxPayState is 1 does
        // it query the order (code 2) and move to the next page. It then sets the state to 2, so a
        // repeated event does not run the query again.
        case 5:
            mWxPayPending = false;

            EventBus.getDefault().post(new RefreshEvent());

            mPayStatus = 0;
            // 微信支付成功
            com.umeng.a.b_2.a(context, "Recharge_WX_succ");
            mWxSuccessTime = System.currentTimeMillis();

            if (mWxPayState == 1) {
                requestData(2);

                Bundle bundle = new Bundle();
                bundle.putString("cardNo", mCardNo);
                bundle.putString("txnType", mTradeType);

                showFragment(bundle);

                mWxPayState = 2;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue = true;
        // Back is consumed (returns true) and routed to readChanelType; other keys go to the
        // superclass.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            readChanelType();
            break;
        default:
            retValue = super.onKeyDown(keyCode, event);
            break;
        }
        return retValue;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only a non-empty appName replaces the stored one; other extras of the new intent are not
        // read here.
        if (!TextUtils.isEmpty(intent.getStringExtra("appName"))) {
            mAppName = intent.getStringExtra("appName");
        }
        super.onNewIntent(intent);
    }

    /**
     * Same condition as createLoadingView: no bound loading view in quick recharge or when card
     * data came with the intent.
     */
    @Override
    public boolean shouldShowLoading() {
        return !mFromQuickRecharge && mNormalMode;
    }

    public void startRecharge() {
        ensurePopup();

        if (mFragment3.isVisible()) {
            final RechargeFragment3 fragment3 = (RechargeFragment3) getSupportFragmentManager()
                    .findFragmentById(mFragment3.getId());
        }

        UserInfo userInfo = AppStore.getInstance().getUserInfo();
        String cAppType;
        String requestPlatform;
        String consumerAcctNo = mCardNo;
        String transType = mTradeType;
        // mAmount is converted by ByteUtils.yuanToFen before it goes into either task.
        String sourceAmt = ByteUtils.yuanToFen(mAmount);
        String cimInfo = AppStore.getInstance().getDeviceKey();
        String cUserId = userInfo.getCustomerId();
        String sessionId = userInfo.getSessionId();
        String devices = DeviceUtils.getModel();
        String mobNo = userInfo.getMobileNum();
        String extOrdNo = mOrderId;
        String header = "FFFFFFFF";
        String transToken = mTransToken;
        String voucherNo = mVoucherNo;
        String sessionKey = mSessionKey;
        // Marked paid before the task is built, so a card re-tap on the payment page comes back
        // here through onCardReadReady.
        mOrderPaid = true;

        // Flag "1" builds CardTopUpTask and anything else builds CardLoadTask. onConnected(2)
        // reads the same flag, so it must not change between here and the connect.
        if ("1".equals(mFragment1.getHtCardFlag())) {
            cAppType = "1";
            requestPlatform = "SPBMAC";

            mRepairRequest = new CardTopUpTask(consumerAcctNo, cAppType, transType, sourceAmt,
                    header, cimInfo, cUserId, sessionId, mobNo, devices, getChannelCode(),
                    extOrdNo, sessionKey, voucherNo, transToken, mFragment1.getHtCardFlag(),
                    requestPlatform);
        } else {
            cAppType = "1";

            mTransferRequest = new CardLoadTask(consumerAcctNo, cAppType, transType, "",
                    "28563975295672107638", sourceAmt, header, cimInfo, cUserId, sessionId,
                    devices, mobNo, extOrdNo, getChannelCode(), sessionKey, voucherNo, transToken);
        }
        // startCardLoad connects with step 2, which executes the task just built.
        startCardLoad();
    }

    protected void showCardNotFound() {
        mFragment3.rechargeRetry.setVisibility(View.VISIBLE);
        mFragment3.rechargeRetry.setText("\u672a\u68c0\u6d4b\u5230\u5361\u7247\uff0c\u8bf7\u91cd\u65b0\u8d34\u5361\u7ee7\u7eed\u5145\u503c("
                + mErrorCode + ")");
        mFragment3.rechargeRefund.setVisibility(View.VISIBLE);
        // The Bluetooth retry button shows only on channel type 1.
        if (mIsoDepType == 1) {
            mFragment3.bluetoothRetryButton.setVisibility(View.VISIBLE);
        } else {
            mFragment3.bluetoothRetryButton.setVisibility(View.GONE);
        }
    }

    /**
     * On the payment page an IsoDep channel gets retry text, and other channels get an alert whose
     * button runs NfcRechargeReloadClickListener. The retry view is made visible even when
     * mFragment3 is hidden.
     */
    protected void showNfcError() {
        mFragment3.rechargeRetry.setVisibility(View.VISIBLE);
        if (mFragment3.isVisible()) {
            if (cardHandler instanceof IsoDepChannel) {
                mFragment3.rechargeRetry.setVisibility(View.VISIBLE);
                mFragment3.rechargeRetry.setText("\u4ea4\u6613\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u8d34\u5361\u4e8e\u624b\u673a\u80cc\u9762NFC\u611f\u5e94\u533a\u7ee7\u7eed\u5145\u503c");
            } else {
                showAlertDialog(
                        "\u63e1\u5947\u7a7f\u6234\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7a7f\u6234\u8bbe\u5907\u548cSharkey\u7684\u8fde\u63a5\u3002",
                        new NfcRechargeReloadClickListener(
                                NfcRechargeActivity.this));
            }

        }
    }

    protected void confirmExit() {
        // Cancel runs NfcRechargeIdleClickListener and exit runs NfcRechargeBackClickListener.
        showChoiceDialog("\u662f\u5426\u786e\u5b9a\u9000\u51fa\u5145\u503c\uff1f", "取消", "退出",
                new NfcRechargeIdleClickListener(this), new NfcRechargeBackClickListener(this));
    }

    protected void showSharkeyError() {
        // Same split as showNfcError: IsoDep channels get retry text, others an alert with
        // NfcRechargeActionClickListener.
        if (cardHandler instanceof IsoDepChannel) {
            mFragment3.rechargeRetry.setVisibility(View.VISIBLE);
            mFragment3.setRetryText("\u4eb2\uff0c\u8fd8\u5dee\u6700\u540e\u4e00\u6b65\u5c31\u6210\u529f\u4e86\uff0c\u8bf7\u8d34\u56de\u5361\u7247\u7ee7\u7eed");
        } else {
            showAlertDialog(
                    "\u63e1\u5947\u7a7f\u6234\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7a7f\u6234\u8bbe\u5907\u548cSharkey\u7684\u8fde\u63a5\u3002",
                    new NfcRechargeActionClickListener(
                            NfcRechargeActivity.this));
        }
    }

    protected void showRetryOption() {
        // Only the first call after a successful connect shows the tip, and the tip itself appears
        // only below progress 50 on a visible mFragment3.
        if (mRetryCount == 0) {
            mRetryCount++;
            if (cardHandler instanceof IsoDepChannel) {
                showTip("\u8bf7\u5c06\u5361\u7247\u8d34\u597d\uff0c\u5b8c\u6210\u5145\u503c", "退款", "重试");
            } else {
                showTip("\u63e1\u5947\u7a7f\u6234\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7a7f\u6234\u8bbe\u5907\u548cSharkey\u7684\u8fde\u63a5\u3002",
                        "退款", "重试");
            }
        }
    }

    private void showFailure(String message) {
        // The failure is reported before the page changes. At stack depth 2, showFragment adds
        // mFragment4 carrying isVisable true and the message; at depth 1 the same bundle goes to
        // mFragment3 instead.
        reportFailure(message);
        if (mLoadingPopup != null) {
            dismissPopup();
        }
        Bundle bundle = new Bundle();
        bundle.putString("cardNo", mCardNo);
        bundle.putString("amt", mAmount);
        bundle.putString("treadType", mTradeType);
        bundle.putString("OrderId", mOrderId);
        bundle.putString("OrderDate", mOrderDate);
        bundle.putString("FailedMessag", message);
        bundle.putBoolean("isVisable", true);

        showFragment(bundle);
        mFragment3.reset();
    }

    protected void showCardMismatch() {
        mFragment3.rechargeRetry.setVisibility(View.VISIBLE);
        // The expected card is mCardNo as last read, so the message names the card from the most
        // recent check.
        mFragment3.rechargeRetry.setText("卡片不一致，请换回卡号为" + mCardNo + "的卡片进行交易");
    }

    /**
     * Keeps at most one loading popup. dismissPopup clears the field, so the next call creates a
     * fresh one.
     */
    public void ensurePopup() {
        if (mLoadingPopup == null) {
            mLoadingPopup = createPopup(this, findViewById(R.id.rl_root));
        }
    }

    /**
     * Title bar handler passed to showBarMessage in initTitle.
     */
    private OnClickListener mRechargeClickListener = new NfcRechargeTaskClickListener(
            NfcRechargeActivity.this);
    public OnClickListener mFirstClickListener = new NfcRechargeStepClickListener(this);
    public OnClickListener mSecondClickListener = new NfcRechargeRefreshClickListener(
            this);
}
