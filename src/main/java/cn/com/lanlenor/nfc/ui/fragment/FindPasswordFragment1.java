/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, types
 * that code and submits it for checking. A click on the code button checks the number, starts a
 * one-second countdown timer and starts request 1. A click on next starts request 2. startRequest
 * hands each request code to a RequestTask with this fragment as callback, and sendRequest builds
 * the matching request. phoneNo, smsSeq and countdownTimer carry state between the steps. On a
 * successful check, the logon IDs from the response are posted on EventBus together with the typed
 * code and smsSeq.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.AccountEvent;
import cn.com.lanlenor.nfc.model.CheckAuthCodeRequest;
import cn.com.lanlenor.nfc.model.CheckAuthCodeResponse;
import cn.com.lanlenor.nfc.model.GetMessageTestRequest;
import cn.com.lanlenor.nfc.model.GetMessageTestResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.FormatUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.gc.materialdesign.views.ButtonRectangle;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;

public class FindPasswordFragment1 extends BaseFragment implements RequestCallback {
    /**
     * Rebuilt from scratch on every successful check, so a second check does not append to the
     * first list.
     */
    private ArrayList<String> logonIds;
    /**
     * Phone number captured on the last valid code-button click; onNextClick requires the field to
     * still equal it.
     */
    private String phoneNo;
    /**
     * Sequence value from the SMS response. It is sent back in the code check and forwarded in the
     * AccountEvent, and it stays null until a code request succeeds.
     */
    private String smsSeq;
    @Bind(R.id.find_password_input_phoneno)
    public MaterialEditText inputPhoneNo;
    @Bind(R.id.find_password_input_authcode)
    public MaterialEditText inputAuthCode;
    @Bind(R.id.find_password_authcode_get)
    ButtonRectangle authCodeButton;

    @Bind(R.id.find_password_next)
    ButtonRectangle nextButton;
    RequestTask requestTask;
    /**
     * Created on each valid code-button click; cancelled and set to null after a successful check
     * or in onDestroy.
     */
    Timer countdownTimer;
    /**
     * Reset to 60 after a successful code check.
     */
    int countdownSeconds = 60;

    public FindPasswordFragment1() {
    }

    private void startRequest(int requestCode) {
        // With no network, only a dialog is shown and no task is created.
        if (!NetworkUtils.isNetworkAvailable(getActivity()))
            showAlertDialog("网络无法连接，请检查你的手机是否联网！");
        else {
            requestTask = new RequestTask(requestCode);
            requestTask.setCallback(this);
            requestTask.execute();
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findpwd1;
    }

    @Override
    protected void initViews(View view) {

    }


    @Override
    public void handleResponse(IModel model, int requestCode) {

        // A null model is ignored. Both response types are told apart by their runtime class, not
        // by requestCode.
        if (model != null) {
            if (model instanceof GetMessageTestResponse) {
                GetMessageTestResponse messageTestResponse = (GetMessageTestResponse) model;
                // Success needs both the echoed function code 2701 and return code 0000; anything
                // else shows the server memo.
                if (!"2701".equals(messageTestResponse.getFunCode()) || !"0000".equals(messageTestResponse.getRetCode()))
                    showAlertDialog(messageTestResponse.getMemo());
                else {
                    smsSeq = messageTestResponse.getSmsSeq();
                    inputAuthCode.requestFocus();

                }
            }

            if (model instanceof CheckAuthCodeResponse) {
                CheckAuthCodeResponse authCodeResponse = (CheckAuthCodeResponse) model;
                if (!"DXYZ".equals(authCodeResponse.getFunCode()) || !"0000".equals(authCodeResponse.getRetCode())) {
                    showAlertDialog(authCodeResponse.getMemo());
                } else {

                    // several logon ids bound to one phone number come back separated by '|'
                    String result = authCodeResponse.getLogonId();
                    logonIds = new ArrayList<String>();
                    // An empty logonId means the number has no bound account: only a toast is
                    // shown and no event is posted.
                    if (!TextUtils.isEmpty(result)) {
                        if (result.indexOf("|") < 0) {
                            logonIds.add(result);
                        } else {
                            // Example: "a|b|c" gives [a, b, c]. split drops trailing empty
                            // strings, so "a|b|" gives [a, b]. A single ID without '|' takes the
                            // branch above instead.
                            String ss[] = result.split("\\|");
                            if (ss != null && ss.length > 0) {
                                for (int i = 0; i < ss.length; i++) {
                                    logonIds.add(ss[i]);
                                }
                            }
                        }
                        // Resets the countdown state and re-enables the button, then cancels and
                        // drops the timer so no further ticks are scheduled.
                        countdownSeconds = 60;
                        authCodeButton.setText("获取验证码");
                        authCodeButton.setEnabled(true);
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                        // Event type 1 carries the ID list, the code as currently typed and smsSeq
                        // to any subscriber for AccountEvent.
                        EventBus.getDefault().post(new AccountEvent(1, logonIds,inputAuthCode.getText().toString(),smsSeq));
                    }else {
                        ToastUtils.showLongToast(getActivity(),"该手机号无绑定用户");
                    }
                }
            }
        }
    }

    @Override
    public void handleError(Exception e, int requestCode) {
        showAlertDialog(e.getMessage());
    }

    @Override
    public void showProgress(int requestCode) {
        showLoading("正在处理中，请稍等...", false);
    }

    @Override
    protected void initData() {

        inputAuthCode.addTextChangedListener(new AuthCodeWatcher(this));
        inputPhoneNo.addTextChangedListener(new AuthCodeWatcher(this));

    }

    @Override
    public void sendRequest(int requestCode) {
        String time[] = DateHelper.getDateTimeParts();
        // Code 1 asks for an SMS code for phoneNo; code 2 checks the typed code against smsSeq.
        // Any other code sends nothing.
        switch (requestCode) {
            case 1:
                GetMessageTestRequest messageTestRequest = new GetMessageTestRequest();
                messageTestRequest.setFunCode("2701");
                messageTestRequest.setReqDate(time[0]);
                messageTestRequest.setReqTime(time[1]);
                // Uses phoneNo as saved at click time, not the field's current text.
                messageTestRequest.setCalling(phoneNo);
                messageTestRequest.setChannelCode("3103");
                messageTestRequest.setSmsBusiType("2");
                messageTestRequest.setImei(DeviceUtils.getImei(getActivity()));
                AppStore.getInstance().sendRequestAsync(messageTestRequest, 1, GetMessageTestResponse.class, this);
                break;
            case 2:
                CheckAuthCodeRequest checkAuthCodeRequest = new CheckAuthCodeRequest();
                checkAuthCodeRequest.setFunCode("DXYZ");
                checkAuthCodeRequest.setReqDate(time[0]);
                checkAuthCodeRequest.setReqTime(time[1]);
                // Reads the field at send time; onNextClick has already required it to equal
                // phoneNo.
                checkAuthCodeRequest.setCalling(inputPhoneNo.getText().toString());
                checkAuthCodeRequest.setMsgVerifyCode(inputAuthCode.getText().toString());
                checkAuthCodeRequest.setSmsBusiType("2");
                checkAuthCodeRequest.setSmsSeq(smsSeq);
                AppStore.getInstance().sendRequestAsync(checkAuthCodeRequest, 2, CheckAuthCodeResponse.class, this);
                break;
        }
    }


    @OnClick(R.id.find_password_authcode_get)
    public void onGetAuthCodeClick(View view) {
        phoneNo = inputPhoneNo.getText().toString();
        // An invalid number only shows a toast, and no timer is started.
        if (FormatUtils.isPhoneNumber(phoneNo)) {
            // ticks the resend countdown once a second
            countdownTimer = new Timer();
            // Delay 0 and period 1000 ms: the first tick runs at once, then once a second, on the
            // Timer's own background thread.
            countdownTimer.schedule(new FindPasswordFragment1CountdownTask(this), 0, 1000);
            // Stays disabled until handleResponse re-enables it after a successful check.
            authCodeButton.setEnabled(false);
            startRequest(1);
        } else {
            ToastUtils.showLongToast(getActivity(), "请输入正确的手机号码");
        }
    }

    @Override
    public void handleModel(IModel imodel, int requestCode) {
        handleLoginExpired(imodel);
    }

    @Override
    public void hideProgress(int requestCode) {
        dismissLoading();
    }

    @OnClick(R.id.find_password_next)
    public void onNextClick(View view) {

        // Checks run in order and stop at the first failure: empty phone, empty code, a code whose
        // length is not 6, then a phone that differs from phoneNo. If no code was ever requested,
        // phoneNo is null, so equals returns false and the mismatch toast is shown.
        if (TextUtils.isEmpty(inputPhoneNo.getText().toString())) {
            ToastUtils.showLongToast(getActivity(),"请输入手机号");
        }else if (TextUtils.isEmpty(inputAuthCode.getText().toString())) {
            ToastUtils.showLongToast(getActivity(),"请获取验证码");
        }else if (inputAuthCode.getText().toString().length() != 6) {

            ToastUtils.showLongToast(getActivity(),"请输入正确验证码");
        }else if (!inputPhoneNo.getText().toString().equals(phoneNo)) {
            ToastUtils.showLongToast(getActivity(),"手机号和您获取验证码的手机号不一致");
        }else {
            startRequest(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer's thread so no tick runs after the fragment is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

}
