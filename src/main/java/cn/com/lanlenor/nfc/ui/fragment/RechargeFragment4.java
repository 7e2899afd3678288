/*
 * Shows the outcome of an NFC card recharge and handles the buttons under it. initData reads the
 * arguments bundle, fills the bound text views and picks one of three layouts: confirmed success,
 * pending in this app, or pending for a host app whose appName contains " Sharkey". That choice is
 * stored in sharkeyMode. onClick later reads sharkeyMode and appName to decide whether the buttons
 * open order query, reset NfcRechargeActivity, launch the external app or go back. Views are bound
 * in onCreateView and unbound in onDestroyView.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.apdu.CardChannel;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.MainActivity;
import cn.com.lanlenor.nfc.ui.activity.NfcRechargeActivity;
import cn.com.lanlenor.nfc.ui.activity.QueryOrderDataActivity;
import cn.com.lanlenor.nfc.utils.ByteUtils;

import com.dallanex.base.BaseHttpFragment;
import com.dallanex.base.FragmentRequest;

/**
 * 说明：充值结果页码
 */

public class RechargeFragment4 extends BaseHttpFragment {

    @Bind(R.id.card_no)
    TextView mCardNo;
    @Bind(R.id.card_balance)
    TextView mBalance;
    @Bind(R.id.recharge_amt)
    TextView mAmt;
    @Bind(R.id.order_no)
    TextView orderNo;
    @Bind(R.id.order_type)
    TextView treadType;
    @Bind(R.id.recharge_time)
    TextView rechangeTime;
    @Bind(R.id.tv_recharge_result)
    TextView mTvRechargeResult;
    @Bind(R.id.iv_rechange_result)
    ImageView mIvRechargeResult;
    @Bind(R.id.recharge_result_fragment_query)
    TextView mResultFragmentQueryOrder;
    @Bind(R.id.recharge_result_fragment_back)
    TextView mResultFragmentBack;
    @Bind(R.id.ll_server_phone)
    LinearLayout mServerPhone;
    @Bind(R.id.ll_wx_public_no)
    LinearLayout mWxPublicNo;
    @Bind(R.id.rechange_success_info)
    LinearLayout mRechargeSuccessInfo;
    @Bind(R.id.show_failure_info)
    TextView mShowFailureInfo;
    @Bind(R.id.recharge_failure_info)
    LinearLayout mRechargeFailureInfo;

    private String cardType;
    private String appName;
    private String cardId;
    /**
     * False for a confirmed success and true for both pending layouts. onClick reads it to choose
     * what the query button does.
     */
    private boolean sharkeyMode;
    /**
     * Set only in the non-Sharkey pending branch, from the bundle key "apduExecutor". It stays
     * null otherwise.
     */
    private CardChannel apduExecutor;
    /**
     * Read from "chanel_type". Bundle.getInt gives 0 when the key is absent.
     */
    private int chanelType;

    public RechargeFragment4() {
    }

    /**
     * Only an absent SIM is refused. Any other SIM state still places the call. ACTION_CALL needs
     * the CALL_PHONE permission; without it the SecurityException is caught and the dialer opens
     * with the number instead.
     */
    private void callServicePhone() {
        // getActivity() must be non-null here, so this is only reached from a click while the
        // fragment is attached.
        TelephonyManager tm = (TelephonyManager) getActivity()
                .getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        // 判断手机SIM卡的状态
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                cn.com.lanlenor.nfc.utils.ToastUtils.showLongToast(getActivity(), "SIM卡未插入或SIM不可用");
                break;
            default:
                // The number is fixed in code and is not read from the bundle or AppStore.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + "010-12345678"));
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
                }
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_info;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null and carry the keys read below. A missing bundle fails on
        // the first getString call.
        Bundle bundle = getArguments();
        mCardNo.setText(bundle.getString("cardNo"));
        appName = bundle.getString("appName");
        // the current (still unset) field value is used as the key
        cardType = bundle.getString(cardType);
        cardId = bundle.getString(cardId);
        orderNo.setText(bundle.getString("OrderId"));
        rechangeTime.setText(bundle.getString("OrderDate"));
        // When no pay type is passed, the label keeps whatever text the layout gives it.
        if (null != bundle.getString("treadType")) {
            treadType.setText(ByteUtils.getPayTypeName(bundle.getString("treadType")));
        }
        // The balance is taken from AppStore's quick amount, converted from fen to yuan, not from
        // the bundle.
        mBalance.setText(ByteUtils.fenToYuan(AppStore.getInstance()
                .getQuickAmountValue()));
        chanelType = bundle.getInt("chanel_type");
        // "amt" must parse as a number. For example "12.5" is shown as "12.50", while null or
        // non-numeric text throws. The format uses the default locale.
        mAmt.setText(String.format("%.2f", Float.valueOf(bundle.getString("amt"))));

        // "isVisable" false means the recharge succeeded (NfcRechargeActivity sets it true for a
        // failure). The other two branches show the pending-success state and set sharkeyMode,
        // which onClick uses to choose the query button's action.
        if (!bundle.getBoolean("isVisable")) {
            // This is the confirmed-success layout. The back button is hidden, so only the query
            // button can be pressed, and it opens order query.
            sharkeyMode = false;
            mRechargeFailureInfo.setVisibility(View.GONE);
            mRechargeSuccessInfo.setVisibility(View.VISIBLE);
            mTvRechargeResult.setText(getResources().getString(R.string.rechange_success));
            mTvRechargeResult.setTextColor(getResources().getColor(R.color.mainColor));
            mIvRechargeResult.setBackgroundResource(R.drawable.ic_recharge_success);
            mResultFragmentBack.setVisibility(View.GONE);
            mResultFragmentQueryOrder.setVisibility(View.VISIBLE);
            mResultFragmentQueryOrder.setText("订单查询");


        } else {
            // appName must be non-null here. The match is case-sensitive and includes the leading
            // space, so "Sharkey" without it takes this non-Sharkey branch.
            if (!appName.contains(" Sharkey")) {
                sharkeyMode = true;
                mRechargeFailureInfo.setVisibility(View.GONE);
                mRechargeSuccessInfo.setVisibility(View.VISIBLE);
                mTvRechargeResult.setText(getResources().getString(R.string.rechange_on_success));
                mTvRechargeResult.setTextColor(Color.parseColor("#018dee"));
                mIvRechargeResult.setBackgroundResource(R.drawable.ic_recharge_on_success);

                // In this state the query button means "recharge again", which onClick turns into
                // resetWithMessage on NfcRechargeActivity.
                mResultFragmentQueryOrder.setText("继续充值");
                mResultFragmentBack.setVisibility(View.VISIBLE);


                apduExecutor = (CardChannel) bundle.getSerializable("apduExecutor");

            } else {
                // This is the pending layout for the Sharkey host. The query button returns to
                // that external app, and the back button stays in this one.
                sharkeyMode = true;
                mRechargeFailureInfo.setVisibility(View.GONE);
                mRechargeSuccessInfo.setVisibility(View.VISIBLE);
                mTvRechargeResult.setText(getResources().getString(R.string.rechange_on_success));
                mTvRechargeResult.setTextColor(getResources().getColor(R.color.mainGreenColor));
                mIvRechargeResult.setBackgroundResource(R.drawable.ic_recharge_on_success);

                mResultFragmentQueryOrder.setText("返回握奇");
                mResultFragmentBack.setText("留在一卡通");
                mResultFragmentBack.setVisibility(View.VISIBLE);

            }


        }
        // Runs after every one of the three branches, so AppStore holds no pay request once the
        // result screen has been filled.
        AppStore.getInstance().setPayReq(null);
    }


    /**
     * The three ids match the three views that carry click listeners. Each case below is chosen by
     * view.getId().
     */
    @OnClick({R.id.recharge_result_fragment_query, R.id.recharge_result_fragment_back, R.id.ll_server_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_server_phone:
                callServicePhone();
                break;

            case R.id.recharge_result_fragment_query:

                // A pending state (sharkeyMode true) goes back to where the recharge started. A
                // confirmed success goes on to order query.
                if (sharkeyMode) {
                    // For a Sharkey host, the external app's WelcomeActivity is started by
                    // explicit class name as a launcher entry in a new task. If that app is
                    // absent, startActivity throws ActivityNotFoundException. Otherwise the host
                    // NfcRechargeActivity is reset with the current quick amount.
                    if (appName.contains(" Sharkey")) {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        intent.setClassName("com.watchdata.sharkeyII",
                                "com.watchdata.sharkeyII.WelcomeActivity");
                        startActivity(intent);

                    } else {
                        ((NfcRechargeActivity) getActivity()).resetWithMessage(ByteUtils.fenToYuan(AppStore.getInstance().getQuickAmountValue()));

                    }

                } else {
                    // Passes chanel_type 0, not the stored chanelType, then finishes the host
                    // activity so the result screen is not returned to.
                    Intent intent = new Intent(getActivity(), QueryOrderDataActivity.class);
                    intent.putExtra("chanel_type", 0);
                    startActivity(intent);
                    getActivity().finish();
                }

                break;
            case R.id.recharge_result_fragment_back:
                // The back button is visible only in the two pending layouts. For a Sharkey host,
                // MainActivity is opened before finishing; otherwise finishing alone returns to
                // the previous screen.
                if (appName.contains(" Sharkey")) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                } else {
                    getActivity().finish();
                }


                break;

        }

    }


    /**
     * Empty because this screen makes no HTTP request whose result needs handling.
     */
    @Override
    protected void onSuccess(IModel result, int requestCode) {


    }

    @Override
    protected FragmentRequest getRequestInfo(int nextFlag) {
        // Returns null for every nextFlag.
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because it needs the inflated view to search for
        // the ids.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base class has torn the view down, so later clicks or
        // data calls cannot reach stale views.
        ButterKnife.unbind(this);
    }


}
