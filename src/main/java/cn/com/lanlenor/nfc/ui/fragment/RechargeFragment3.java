/*
 * Runs a payment step for a card recharge: it shows the card, phone and amount from the fragment
 * arguments, obtains an order and an SMS code from the server, and confirms the payment with that
 * code. A tap on the code button first sends a card recharge request (type 1), whose response
 * stores orderId and orderDate and sets orderReady; later taps send a pay code request (type 3)
 * for that order, and the next button sends a pay confirm request (type 2). getRequestInfo maps
 * these type numbers to request objects, and onSuccess routes each response by its class. A failed
 * response calls reset, which clears the order so the flow starts again from type 1.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.PaymentEvent;
import cn.com.lanlenor.nfc.model.CardRechargeRequest;
import cn.com.lanlenor.nfc.model.CardRechargeResponse;
import cn.com.lanlenor.nfc.model.GetPayCodeRequest;
import cn.com.lanlenor.nfc.model.GetPayCodeResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.PayConfirmRequest;
import cn.com.lanlenor.nfc.model.PayConfirmResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.NfcRechargeActivity;
import cn.com.lanlenor.nfc.ui.widget.ClearEditText;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.views.ButtonRectangle;
import com.dallanex.base.BaseHttpFragment;
import com.dallanex.base.FragmentRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Timer;

public class RechargeFragment3 extends BaseHttpFragment implements OnClickListener {

	//Views
	@Bind(R.id.pb_recharge_loading) ProgressBar rechargeProgress;
	@Bind(R.id.tv_recharge_retry) public TextView rechargeRetry;
	@Bind(R.id.tv_recharge_refund) public TextView rechargeRefund;
	@Bind(R.id.btn_bluetooch_recharge_retry) public ButtonRectangle bluetoothRetryButton;

	@Bind(R.id.tv_pay_card_no)    TextView cardNoText;
	@Bind(R.id.tv_pay_phone_no)   TextView phoneText;
	@Bind(R.id.tv_pay_charge_amt) TextView chargeAmountText;

	@Bind(R.id.edit_pay_code) ClearEditText codeInput;
	@Bind(R.id.btn_pay_code)  ButtonRectangle getCodeButton;
	@Bind(R.id.btn_pay_next)  ButtonRectangle nextButton;

	@Bind(R.id.lv_phone_integral_pay) public LinearLayout phoneIntegralLayout;
	@Bind(R.id.rl_bluetooch_recharge) RelativeLayout bluetoothLayout;
	@Bind(R.id.fl_ticke_card_recharge) FrameLayout ticketCardLayout;
	@Bind(R.id.tv_ticket_card_prompt) TextView ticketPromptText;

	//other
	private String amount;
	private String cardNo;
	private String txnType;

	private UserInfo userInfo;
	private UserInfo cachedUserInfo;

	private String verifyCode;

	private String orderId;      // 订单号
	private String orderDate;   //交易日期

	/**
	 * Set to 1 only when a successful card recharge response for txnType 01 or 03 carried both
	 * orderId and orderDate; reset sets it back to 0. getCodeClick reads it to choose between
	 * request types 3 and 1.
	 */
	private int orderReady;     //是否获取到了订单号
	/**
	 * Read from the argument key chanel_type. A missing key reads as 0 and shows the ticket-card
	 * panel, while values other than 0 or 1 leave both panels as the layout has them.
	 */
	private int channelType;   //中转机充值类型：0纸票卡充值，1Tsm蓝牙充值
	private float rate; 			   //当前金额对应的积分比率
	Timer countdownTimer; //倒计时定时器
	/**
	 * getCodeClick sets it to 60, and continueCountdown takes one off per call.
	 */
	int countdownSeconds = 0;            //倒计时总时间
	/**
	 * Holds true only while the last setProgress value was strictly between 0 and 100; onResume
	 * checks it so a bar that is still in progress is not cleared.
	 */
	private boolean progressRunning = false;
	/*
	 * 蓝牙充值动画
	 */
	@Bind(R.id.iv_left_1) ImageView leftIcon1;
	@Bind(R.id.iv_left_2) ImageView leftIcon2;
	@Bind(R.id.iv_left_3) ImageView leftIcon3;
	@Bind(R.id.iv_left_4) ImageView leftIcon4;

	@Bind(R.id.iv_right_1) ImageView rightIcon1;
	@Bind(R.id.iv_right_2) ImageView rightIcon2;
	@Bind(R.id.iv_right_3) ImageView rightIcon3;
	@Bind(R.id.iv_right_4) ImageView rightIcon4;

	/**
	 * Loaded in playIconAnimations. Each phase instance is shared by one left and one right icon,
	 * so each pair animates in step.
	 */
	Animation animPhase1,animPhase2,animPhase3,animPhase4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// Fields are bound only after super.onCreateView returns, and onDestroyView clears them
		// again, so view fields must not be touched outside that window.
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recharge3;
	}

	@Override
	protected void initViews(View v) {
		cachedUserInfo = AppStore.getInstance().getUserInfo();
		initFromArguments(v);
		initData();
    }

	@Override
	protected void initData() {
		// Both listeners come from the host activity, so this fragment must be attached to an
		// NfcRechargeActivity or the cast throws ClassCastException.
		rechargeRefund.setOnClickListener(((NfcRechargeActivity)getActivity()).mFirstClickListener);
		bluetoothRetryButton.setOnClickListener(((NfcRechargeActivity)getActivity()).mSecondClickListener);
	};

	@Override
	protected void onSuccess(IModel bean, int reqType) {
		//充值响应处理
		if (bean instanceof CardRechargeResponse) {
			handleCardRechargeResponse(bean);
		}
		//订单确认响应处理
		else if (bean instanceof PayConfirmResponse) {
			handlePayConfirmResponse(bean);
		}
		//获取验证码响应处理
		else if (bean instanceof GetPayCodeResponse) {
			handlePayCodeResponse(bean);
		}
	}

	@OnClick(R.id.btn_pay_code)
	public void getCodeClick(View v) {
		//进行倒计时
		countdownSeconds = 60;
		startCountdown();
		//按钮设置为灰色，并禁止点击
		getCodeButton.setEnabled(false);
		// Example: on the first tap orderReady is 0, so type 1 asks for an order. After a
		// successful response for txnType 01 with both order fields present, a second tap sends
		// type 3 to get the SMS code for that order.
		if (orderReady == 1) {
			requestData(3, true);
		} else {
			requestData(1, true);
		}
	};
	@Override
    protected FragmentRequest getRequestInfo(int requestType) {
		FragmentRequest request = null;
		// These numbers must match the ones passed to requestData in getCodeClick and payConfirm;
		// any other number returns null.
		if (requestType == 1) {
			request = buildCardRechargeRequest();
		} else if (requestType == 3) {
			request = buildPayCodeRequest();
		} else if (requestType == 2) {
			request = buildPayConfirmRequest();
		}
		return request;
	}

	@OnClick(R.id.btn_pay_next)
	public void payConfirm(View v) {
		verifyCode = codeInput.getText().toString();
		// The checks run in order: empty code, then missing order fields, then length. Example:
		// the code 12345 with an order present reaches the length check and shows the wrong-code
		// message, while a six-character code sends request type 2.
		if (TextUtils.isEmpty(verifyCode)) {
			ToastUtils.showLongToast(getActivity(), "请获取验证码");
		} else if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(orderDate)) {
			ToastUtils.showLongToast(getActivity(), "请获取验证码");
		} else if (verifyCode.length() != 6) {
			ToastUtils.showLongToast(getActivity(), "请输入正确验证码");
		} else {
			requestData(2, true);
		}
	}

	public void setProgress(int progress) {
		// Example: 50 sets progressRunning, while 0 or 100 clears it, so once a recharge completes
		// onResume resets the bar to 0.
		if (progress > 0 && progress < 100) {
			progressRunning = true;
		} else {
			progressRunning = false;
		}
		rechargeProgress.setProgress(progress);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!progressRunning) {
			setProgress(0);
		}
	}

	/**
	 * One second of the resend countdown has passed.
	 */
	void continueCountdown() {
		// Only decrements; this method leaves the timer and the button untouched.
		countdownSeconds--;
	}

	public void setRetryText(String text) {
		rechargeRetry.setText(text);
	}

	/**
	 * Clearing orderReady makes the next code tap start again with a card recharge request (type
	 * 1). The timer is cancelled and the button label restored only when a countdown exists.
	 */
	public void reset() {
		this.orderDate = null;
		this.orderId = null;
		this.amount = null;
		this.txnType = null;
		codeInput.setText("");
		phoneText.setText("");
		chargeAmountText.setText("");
		cardNoText.setText("");
		orderReady = 0;
		if (countdownTimer != null) {
			getCodeButton.setText("获取验证码");
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        // The countdown survives a pause only while the phone integral panel is visible, which
        // initFromArguments allows only for txnType 01 or 03.
        if (phoneIntegralLayout.getVisibility() == View.GONE) {
            if (countdownTimer != null) {
                getCodeButton.setText("获取验证码");
                countdownTimer.cancel();
                countdownTimer = null;
		    }
        }
    }

    private void initFromArguments(View v) {
        // Hidden first so the panel stays hidden when no arguments were given.
        phoneIntegralLayout.setVisibility(View.GONE);
    	Bundle args = getArguments();
        if (args != null) {
        	// userInfo is set only here, when arguments exist, and all three request builders read
        	// its mobile number, so they depend on the arguments having been present.
        	userInfo = AppStore.getInstance().getUserInfo();
        	txnType = args.getString("txnType");
			amount = args.getString("amt");
			cardNo = args.getString("cardNo");
			rate = args.getFloat("rate");
			channelType = args.getInt("chanel_type");
			if ("01".equals(txnType) || "03".equals(txnType)) {
				phoneIntegralLayout.setVisibility(View.VISIBLE);
			} else {
				phoneIntegralLayout.setVisibility(View.GONE);
			}
			if (channelType == 0) {
				ticketCardLayout.setVisibility(View.VISIBLE);
				bluetoothLayout.setVisibility(View.GONE);
				ticketPromptText.setText(getString(R.string.recharge_ticketcard));
			} else if (1 == channelType) {
				ticketCardLayout.setVisibility(View.GONE);
				bluetoothLayout.setVisibility(View.VISIBLE);
				ticketPromptText.setText(getString(R.string.recharge_loading));
				rechargeRefund.setVisibility(View.GONE);
				// Animations start during view setup, and only for the Bluetooth channel.
				playIconAnimations();
			}
        	cardNoText.setText("卡号：" + cardNo);
			chargeAmountText.setText(amount + "元");
			phoneText.setText("手机号：" + userInfo.getMobileNum());
        }
        // Added whether or not arguments exist.
        codeInput.addTextChangedListener(new CodeInputWatcher(this));
    }

	private void startCountdown() {
		countdownTimer = new Timer();
		// With a delay of 0 and a period of 1000 ms, the task runs at once and then once a second
		// on the Timer's own background thread, not the UI thread.
		countdownTimer.schedule(new RechargeFragment3CountdownTask(this), 0, 1000);
		getCodeButton.setEnabled(false);
	}

	private FragmentRequest buildCardRechargeRequest() {
		TelephonyManager tm = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		String tempIMEI = tm.getDeviceId();
		//构建卡充值请求参数
		CardRechargeRequest request = new CardRechargeRequest();
		// This function code must match the check in handleCardRechargeResponse, which treats any
		// other echoed code as a failure.
		request.setFunCode("2602");
		request.setAmt(HexUtils.yuanToFenString(amount));
		request.setTxnType(txnType);
		request.setImei(tempIMEI);
		request.setCalled("SPBMAC");
		request.setCalling(userInfo.getMobileNum());
		request.setCardNo(cardNo);
		return new FragmentRequest(this, request, CardRechargeResponse.class);
	}

	private FragmentRequest buildPayConfirmRequest() {
		//构建订单请求对象
		PayConfirmRequest request = new PayConfirmRequest();

		request.setFunCode("ZFQR");
		request.setTxnType(txnType);
		request.setOrderId(orderId);
		request.setCalled("SPBMAC");
		request.setCalling(userInfo.getMobileNum());
		request.setVerifyCode(verifyCode);
		request.setOrderDate(orderDate);

		//调用缴费订单确认接口请求数据
		return new FragmentRequest(this, request, PayConfirmResponse.class);
	}

	private FragmentRequest buildPayCodeRequest() {
		//构建获取支付验证码时的请求字段
		GetPayCodeRequest request = new GetPayCodeRequest();
		request.setFunCode("HQYZM");
		request.setOrderId(orderId);
		request.setTxnType(txnType);
		request.setCalling(userInfo.getMobileNum());
		request.setCalled("SPBMAC");
		request.setOrderDate(orderDate);
		//调用获取支付短信验证码接口提交数据
		return new FragmentRequest(this, request, GetPayCodeResponse.class);
	}



	private void handleCardRechargeResponse(IModel bean) {
		//类型强转
    	CardRechargeResponse response = (CardRechargeResponse)bean;
		// The order fields are stored before the success check; on failure, reset clears them
		// again right afterwards.
		orderId = response.getOrderId();
    	orderDate = response.getOrderDate();
    	//如果交易成功
		if ("2602".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
			String cmpayUrl = response.getCmpayUrl();
			String param = response.getParam();
			String method = response.getMethod();
			// orderReady needs both fields, so a success with an empty orderDate still leaves the
			// next tap on request type 1.
			if ("01".equals(txnType) || "03".equals(txnType)){
				//订单号和订单日期都已获取时标记订单就绪
				if (! TextUtils.isEmpty(orderId) && ! TextUtils.isEmpty(orderDate)){
					orderReady = 1;
				} else {
					orderReady = 0;
				}
			}
			if ("09".equals(txnType)) {
			}
		//卡充值失败
		} else {
			showMessage(response.getMemo());
			reset();
		}

	}

	private void handlePayConfirmResponse(IModel bean) {
		//强制类型转换为支付确认响应
		PayConfirmResponse payConfirmResponse = (PayConfirmResponse)bean;
		//判断支付是否成功
		if (payConfirmResponse.isSuccess()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("orderId", orderId);
			map.put("orderDate", orderDate);
			map.put("amt", amount);
			map.put("txnType", txnType);
			EventBus.getDefault().post(new PaymentEvent(2, map, txnType));
		} else {
			// Here reset runs before the message, the reverse order of the other failure paths;
			// both paths end with a cleared order.
			reset();
			showMessage(payConfirmResponse.getMemo());
		}
	}

	private void handlePayCodeResponse(IModel bean) {
		//强制类型转换为获取验证码专用的响应参数
		GetPayCodeResponse response = (GetPayCodeResponse)bean;
		// A successful code response changes nothing; the countdown that is already running covers
		// the wait.
		if (response.isSuccess()) {
		} else {
			showMessage(response.getMemo());
			reset();
		}
	}

    @Override
    public void onClick(View v) {
    	// Only the header back button is handled, and it is routed to the activity's back
    	// handling.
    	switch (v.getId()) {
		case R.id.btn_header_left:

			getActivity().onBackPressed();
			break;

		default:
			break;
		}
    }

	private void playIconAnimations() {
		// The cast requires right_in_set to load as an AnimationSet, or a ClassCastException is
		// thrown.
		AnimationSet rightInSet = (AnimationSet) AnimationUtils.loadAnimation(getActivity(),R.anim.right_in_set);
		animPhase1 = AnimationUtils.loadAnimation(getActivity(),R.anim.right_in_phase_1);
		animPhase2 = AnimationUtils.loadAnimation(getActivity(),R.anim.right_in_phase_2);
		animPhase3 = AnimationUtils.loadAnimation(getActivity(),R.anim.right_in_phase_3);
		animPhase4 = AnimationUtils.loadAnimation(getActivity(),R.anim.right_in_phase_4);

		rightInSet.start();
		// Each phase animation is started on one right icon and one left icon, so both icons of a
		// level run from the same start time.
		rightIcon1.startAnimation(animPhase1);
		rightIcon2.startAnimation(animPhase2);
		rightIcon3.startAnimation(animPhase3);
		rightIcon4.startAnimation(animPhase4);
		leftIcon1.startAnimation(animPhase1);
		leftIcon2.startAnimation(animPhase2);
		leftIcon3.startAnimation(animPhase3);
		leftIcon4.startAnimation(animPhase4);

		// Only phase 4 gets a listener, so anything that must happen at the end of the sequence
		// hangs on that one animation.
		animPhase4.setAnimationListener(new RechargeFragment3AnimationListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound fields are null, so anything that runs later, such as a pending
		// response handler, would see null views.
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
