/*
 * Drives account opening for the stored user: the user types a card number, a six-digit password
 * twice on PassGuard keypads, and an SMS code. Every edit reruns afterTextChanged, which validates
 * all input and greys or enables the send-code and create buttons. Tapping send-code posts a
 * funCode 2701 request and schedules a task every second, and its success stores smsSeq. Tapping
 * create with the agreement ticked posts BDKPKH carrying smsSeq, the cipher password and the
 * randomKey used for it. A successful answer replaces this fragment in fl_content with
 * AccountInfoFragment; requests run through RequestTask with this fragment as callback.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.CreatAccountRequest;
import cn.com.lanlenor.nfc.model.CreatAccountResponse;
import cn.com.lanlenor.nfc.model.GetMessageTestRequest;
import cn.com.lanlenor.nfc.model.GetMessageTestResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.WebActivity;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;
import cn.passguard.PassGuardEdit;

import java.util.Timer;

/**
 * 创建账户界面
 */
public class AccountCreatFragment extends BaseFragment implements TextWatcher, RequestCallback {
    @Bind(R.id.et_card_no)
    EditText etCardNo;
    @Bind(R.id.et_check_no)
    EditText etCheckNo;
    @Bind(R.id.tv_check_button)
    TextView tvCheckButton;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.tv_creat_button)
    TextView tvCreatButton;
    @Bind(R.id.tv_web)
    TextView tvWeb;

    /**
     * loginName, mobileNum, customerId and sessionId are copied once from AppStore's user info in
     * initData and feed the outgoing requests, so later changes to the stored user are not seen
     * here.
     */
    private String loginName;
    private String mobileNum;

    private PassGuardEdit passwordEdit; // 输入密码控件
    private PassGuardEdit confirmPasswordEdit; // 确认密码控件
    /**
     * checkCardNo trims this field and cuts it to 16 characters, so its value changes as a side
     * effect of validation.
     */
    private String cardNo;
    private String password; // 第一次输入的密码（密文）
    private String confirmPassword; // 第二次输入的密码（密文）
    private String msgVerifyCode;

    /**
     * These hold what the PassGuard views report as text; checkInput tests only their trimmed
     * length, while the two passwords are compared through their getOutput1 values.
     */
    private String passwordText;
    private String confirmPasswordText;
    private String customerId;
    private String sessionId;

    /**
     * 1 only when checkInput passed on the latest edit; it gates both buttons in afterTextChanged.
     */
    private int validState = 0; // 判断输入是否有效
    Handler handler;
    /**
     * Set to 60 when a code request starts while the network is available.
     */
    int countdownSeconds;
    /**
     * Package-private; while it is 0, afterTextChanged sets the send-code button from validState,
     * otherwise the button is left as it is.
     */
    int buttonLocked = 0;
    Timer timer;
    /**
     * Taken from a successful 2701 response and sent with BDKPKH; it stays null if no code request
     * has succeeded yet.
     */
    private String smsSeq;
    /**
     * 随机因子（密钥）
     */
    private String randomKey = DateHelper.randomString(32);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_creat;
    }

    @Override
    protected void initViews(View view) {
        tvWeb.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 添加下划线效果

        //密码键盘控件
        passwordEdit = (PassGuardEdit) view.findViewById(R.id.et_password);
        confirmPasswordEdit = (PassGuardEdit) view.findViewById(R.id.et_confirm_password);

        // 焦点监听
        focusListener = new AccountCreatFocusListener(this);
        passwordEdit.setLicense("SjV3OVR3bmJUM2kyVTLoMCweQqcaxLBeSMwzB7CsuWIhK8HFlrPeyGPRuIigKDQcA9x2L3NjO1PaTqCnSGMgMQecrPN1JMiYNS1mPVtPBCusTPGzSbAgQkZVRsVwUjhNGexADKfKP2GtBArvO8dBcrxEDL81ZL3NCLxhOvihKkB2oyO5GdAfOxAENKuZDiqfLbiZrfvCKSBwHNz7zeYwECErWGInZB10rdO2DJagiURiHuUeCuG7bWCiPrRtza2ijGJ1PxwacUGrt4PhRIN7ZqApmc7lb86gSw3sAy1cAfBkAPtnALDjdKtvTD8yDnrzKyEGg+M8cDE6vMEDpbwDkhHbMKHqaGN8Ai5oyCD8Wf9=");
        // Both keypads share randomKey as cipher key, and the same key goes out as srandNum with
        // BDKPKH. Both are capped at 6 characters to match the length test in checkInput; only the
        // first keypad receives a license string.
        passwordEdit.setCipherKey(randomKey);
        passwordEdit.setMaxLength(6);
        passwordEdit.setWatchOutside(true);
        passwordEdit.useNumberPad(true);
        passwordEdit.initPassGuardKeyBoard();
        confirmPasswordEdit.setCipherKey(randomKey);
        confirmPasswordEdit.setMaxLength(6);
        confirmPasswordEdit.setWatchOutside(true);
        confirmPasswordEdit.useNumberPad(true);
        confirmPasswordEdit.initPassGuardKeyBoard();

        handler = new AccountCreatHandler(this);

        //设置文本监听
        etCardNo.addTextChangedListener(this); //设置卡号监听
        etCheckNo.addTextChangedListener(this); //设置验证码监听
        // One TextWatcher serves all four inputs, so an edit in any of them revalidates
        // everything.
        passwordEdit.addTextChangedListener(this); //设置密码监听
        confirmPasswordEdit.addTextChangedListener(this); //设置确认密码监听
        // Create starts unclickable; only afterTextChanged enables it.
        tvCreatButton.setClickable(false); //设置开户按钮不可用
    }

    @Override
    protected void initData() {
        loginName = AppStore.getInstance().getUserInfo().getLoginname();
        mobileNum = AppStore.getInstance().getUserInfo().getMobileNum();
        customerId = AppStore.getInstance().getUserInfo().getCustomerId();
        sessionId = AppStore.getInstance().getUserInfo().getSessionId();
    }

    @Override
    public void sendRequest(int viewId) {
        // viewId 0 asks for an SMS code (funCode 2701) and viewId 1 creates the account (funCode
        // BDKPKH). The same number is passed as requestType, which is how handleError tells the two
        // apart.
        switch (viewId) {
            case 0: // 点击发送验证码
                // Index 0 becomes reqDate and index 1 reqTime.
                String[] dates = DateHelper.getDateTimeParts();
                GetMessageTestRequest messageTestRequest = new GetMessageTestRequest();
                messageTestRequest.setFunCode("2701");
                messageTestRequest.setReqDate(dates[0]);
                messageTestRequest.setReqTime(dates[1]);
                messageTestRequest.setCalling(mobileNum);
                messageTestRequest.setChannelCode("3103");
                messageTestRequest.setSmsBusiType("1");
                messageTestRequest.setLogonId(loginName);
                messageTestRequest.setImei(DeviceUtils.getImei(getActivity()));
                AppStore.getInstance().sendRequestAsync(messageTestRequest, 0, GetMessageTestResponse.class, this);
                break;
            case 1: //点击开户
                String[] creatDates = DateHelper.getDateTimeParts();
                CreatAccountRequest creatAccountRequest = new CreatAccountRequest();
                creatAccountRequest.setFunCode("BDKPKH");
                creatAccountRequest.setReqDate(creatDates[0]);
                creatAccountRequest.setReqTime(creatDates[1]);
                creatAccountRequest.setCustomerId(customerId);
                creatAccountRequest.setSessionId(sessionId);
                creatAccountRequest.setCalling(mobileNum);
                creatAccountRequest.setSmsSeq(smsSeq);
                creatAccountRequest.setCardNo(cardNo);
                // password is the first keypad's getOutput1 value, read at the create click just
                // before startRequest(1).
                creatAccountRequest.setPassword(password);
                creatAccountRequest.setSrandNum(randomKey);
                creatAccountRequest.setMsgVerifyCode(msgVerifyCode);
                AppStore.getInstance().sendRequestAsync(creatAccountRequest, 1, CreatAccountResponse.class, this);
                break;
        }
    }

    @OnClick({R.id.tv_check_button, R.id.tv_creat_button, R.id.tv_web})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_button:
                // When offline, startRequest only shows a dialog and no countdown starts. The
                // button is still greyed either way.
                startRequest(0);
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    startCountdown(1);
                    countdownSeconds = 60;
                }
                // Only the look changes: the button is greyed, but its clickability is left to
                // afterTextChanged and the 2701 result.
                tvCheckButton.setBackgroundResource(R.mipmap.login_button_served);
                tvCheckButton.setTextColor(getResources().getColor(R.color.grey_served_text));
                break;
            case R.id.tv_creat_button:
                // The agreement box must be checked. The answer to BDKPKH passes the card number
                // under "cardno", which is the key AccountInfoFragment reads.
                if (cbAgree.isChecked()) {
                    cardNo = etCardNo.getText().toString();//赋值卡号
                    // Called for its side effect: cardNo is trimmed and, for lengths 16, 17 or 20,
                    // cut to 16 characters before sendRequest reads it.
                    checkCardNo();
                    password = passwordEdit.getOutput1(); // 获取第一次密文密码
                    msgVerifyCode = etCheckNo.getText().toString(); //获取验证码
                    // The account is opened by BDKPKH; its answer shows AccountInfoFragment.
                    startRequest(1);
                } else {
                    // Without the agreement ticked nothing is sent; a dialog asks the user to read
                    // the agreement.
                    showAlertDialog("请认真阅读星辰卡务协议");
                }
                break;
            case R.id.tv_web:
                // Opens the bundled agreement page from the app assets in WebActivity.
                openWebPage("file:///android_asset/html/index.html","一卡通协议");
                break;
        }
    }

    /**
     * 创建请求
     */
    private void startRequest(int requestType){
        // requestType must be 0 or 1, matching the cases in sendRequest.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RequestTask task = new RequestTask(requestType);
            task.setCallback(this);
            task.execute();
        } else {
            showAlertDialog("网络无法连接，请检查你的手机是否联网！");
        }
    }

    /**
     * 检查用户输入
     */
    private Boolean checkInput(String cardNo, String password, String sureInput) {
        // Passes only if the card number has an accepted length, both password texts are exactly 6
        // characters once trimmed, and the two getOutput1 values are equal. It reads the fields
        // set in afterTextChanged, so those must be set first. While both lengths are 6 and the
        // values differ, the mismatch toast appears again on every edit.
        Boolean b;
        if (checkCardNo()) {
            if (passwordText.trim().length() == 6 && confirmPasswordText.trim().length() == 6) {
                if (this.password.equals(confirmPassword)) {
                    b = true;
                } else {
                    ToastUtils.showLongToast(getActivity(), "您输入的两次密码不一致，请重试。");
                    b = false;
                }
            } else {
                b = false;
            }
        } else {
            b = false;
        }
        return b;
    }

    /**
     * 编辑焦点监听
     */
    private OnFocusChangeListener focusListener;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reattaches the same focus listener to the card field on every edit in any watched field.
        etCardNo.setOnFocusChangeListener(focusListener);
    }

    /**
     * 输入变化后重新校验，并更新按钮状态
     */
    @Override
    public void afterTextChanged(Editable s) {

        // All fields are refreshed from every input on each edit, whichever input changed, so
        // checkInput sees the current screen.
        cardNo = etCardNo.getText().toString();
        password = passwordEdit.getOutput1(); // 获取第一次密文密码
        confirmPassword = confirmPasswordEdit.getOutput1();

        passwordText = passwordEdit.getText().toString();
        confirmPasswordText = confirmPasswordEdit.getText().toString();
        msgVerifyCode = etCheckNo.getText().toString(); //获取验证码

        // 检查输入
        if (checkInput(cardNo, passwordText, confirmPasswordText)) {
            validState = 1;
        } else {
            validState = 0;
        }

        // 发送验证码按钮未锁定时，根据输入是否有效设置按钮状态
        if (buttonLocked == 0) {
            if (validState == 1) {
                // 验证码
                tvCheckButton.setClickable(true);
                tvCheckButton.setBackgroundResource(R.mipmap.login_button);
                tvCheckButton.setTextColor(getResources().getColor(R.color.white_text));
            } else if (validState == 0) {
                tvCheckButton.setClickable(false);
                tvCheckButton.setBackgroundResource(R.drawable.login_button_off);
                tvCheckButton.setTextColor(getResources().getColor(R.color.gray_text));
            }
        }

        // 已填写验证码且输入有效时才允许开户
        if (!msgVerifyCode.equals("") && validState == 1) {
            tvCreatButton.setClickable(true);
            tvCreatButton.setBackgroundResource(R.mipmap.login_button);
            tvCreatButton.setTextColor(getResources().getColor(R.color.white_text));
        } else {
            tvCreatButton.setClickable(false);
            tvCreatButton.setBackgroundResource(R.drawable.login_button_off);
            tvCreatButton.setTextColor(getResources().getColor(R.color.gray_text));
        }
    }

    @Override
    public void showProgress(int requestType) {

    }

    @Override
    public void handleResponse(IModel model, int requestType) {
        if (model != null) {
            if (model instanceof CreatAccountResponse) {
                CreatAccountResponse response = (CreatAccountResponse) model;
                //判断返回类型是否为BDKPKH
                if ("BDKPKH".equals(response.getFunCode())
                        && "0000".equals(response.getRetCode())) {
                    // Success needs both the echoed funCode and retCode 0000; any other result
                    // shows the response memo in a dialog.
                    AccountInfoFragment accountInfoFragment = new AccountInfoFragment();
                    Bundle bundle = new Bundle();
                    // cardNo is the value checkCardNo left at the create click, at most 16
                    // characters when valid.
                    bundle.putString("cardno", cardNo);
                    accountInfoFragment.setArguments(bundle);
                    // The repeating timer task is cancelled before the fragment is replaced.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.fl_content, accountInfoFragment);
                    transaction.commit();
                } else {
                    showAlertDialog(response.getMemo());
                }
            }
            // Both instanceof checks run in turn, so this single callback serves either response
            // type.
            if (model instanceof GetMessageTestResponse) {
                GetMessageTestResponse response = (GetMessageTestResponse) model;
                if ("2701".equals(response.getFunCode())
                        && "0000".equals(response.getRetCode())) {
                    // smsSeq is kept for the later BDKPKH request; on failure the button becomes
                    // clickable again and gets its original label back.
                    smsSeq = response.getSmsSeq();
                } else {
                    showAlertDialog(response.getMemo());
                    tvCheckButton.setClickable(true);
                    tvCheckButton.setText("发送\n验证码");
                }
            }
        }
    }

    @Override
    public void hideProgress(int requestCode) {

    }

    @Override
    public void handleModel(IModel model, int requestType) {
        // Every model that reaches this callback goes to the inherited handleLoginExpired.
        handleLoginExpired(model);
    }

    @Override
    public void handleError(Exception e, int requestType) {
        // Only a failed code request (type 0) re-enables the send-code button; every error then
        // shows the exception message in a dialog.
        switch (requestType) {
            case 0:
                tvCheckButton.setEnabled(true);
                break;
        }
        showAlertDialog(e.getMessage());
    }

    /**
     * Start request time counting down.
     */
    public void startCountdown(int messageWhat) {
        // Each call makes a new Timer that runs AccountCreatDelayedMessageTask at once and then
        // every 1000 ms, until cancel is called in handleResponse or onDestroy.
        timer = new Timer();
        AccountCreatDelayedMessageTask task = new AccountCreatDelayedMessageTask(this,messageWhat);
        timer.schedule(task, 0, 1000);
    }

    /**
     * Setting the text fires the TextWatcher, so the input is revalidated just as if it had been
     * typed.
     */
    public void setCardNoText(String cardNo){
        etCardNo.setText(cardNo);
    }

    /**
     * 检查卡号
     */
    final boolean checkCardNo() {
        // A trimmed length of 20, 17 or 16 is accepted, and the first 16 characters are kept. For
        // example, a 20-character "12345678901234567890" becomes "1234567890123456". Any other
        // length fails and leaves cardNo trimmed.
        cardNo = cardNo.trim();
        if (cardNo.trim().length() == 20) {
            cardNo = cardNo.substring(0, 16);
            return true;
        } else if (cardNo.trim().length() == 17) {
            cardNo = cardNo.substring(0, 16);
            return true;
        } else if (cardNo.trim().length() == 16) {
            // A 16-character value is kept whole, because substring(0, 16) leaves it unchanged.
            cardNo = cardNo.substring(0, 16);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开页面显示服务条款
     */
    private void openWebPage(String url,String title) {
        // The page address and the title are passed as the extras web_url and title.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops the repeating task once the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
