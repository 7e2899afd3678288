/*
 * Lets the user set a six-digit password for a points account, confirm it, and then open and set
 * up the account over the network. The commit button runs a two-stage entry: the first entry is
 * stored, the screen switches to confirm mode, and only a matching second entry starts request 1.
 * applyStatusBarTint checks the network and runs a RequestTask, which calls back into sendRequest
 * with the same code. handleResponse starts request 2 after request 1 succeeds, and finishes the
 * screen after request 2 succeeds. isConfirming is the state that commit, reset and back handling
 * all branch on.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.model.BonusPointAccountCreatRequest;
import cn.com.lanlenor.nfc.model.BonusPointAccountCreatResponse;
import cn.com.lanlenor.nfc.model.BonusPointOpenAccountRequest;
import cn.com.lanlenor.nfc.model.BonusPointOpenAccountResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;
import cn.passguard.PassGuardEdit;

import com.gc.materialdesign.views.ButtonRectangle;

public class BonusPointPswActivity extends NfcBaseActivity implements RequestCallback {

    @Bind(R.id.etLoginInputPwd)
    PassGuardEdit passwordInput;

    @Bind(R.id.llPsw)
    LinearLayout pswLayout;

    @Bind(R.id.tvBonuspwd1)
    TextView tipText;

    @Bind(R.id.btnCommit)
    ButtonRectangle commitButton;

    /**
     * Generated once per activity instance. initViews gives it to the password field as its cipher
     * key and copies it into random, and request 1 sends random, so the request carries the key
     * the field was set up with.
     */
    private String cipherKey = DateHelper.randomString(32);
    OnLongClickListener longClickListener = new BonusPointLongClickListener(this);
    Handler handler;
    int state;
    /**
     * False while the first entry is taken and true while the confirmation is taken. onCommitClick
     * and onBackPressed choose their path from it.
     */
    private boolean isConfirming = false;
    private String firstPassword;
    private String secondPassword;
    private String random;

    private String channelType;

    /**
     * Starts the request only when a network is available; the code becomes the requestCode passed
     * back to sendRequest and the result callbacks.
     */
    private void applyStatusBarTint(int requestCode)
    {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络无法连接，请检查你的手机是否联网！");
            return;
        } else {
            RequestTask task = new RequestTask(requestCode);
            task.setCallback((RequestCallback)this);
            task.execute();
        }
    }

    /**
     * Puts the screen back into first-entry mode and drops both stored entries. After a mismatch,
     * or a back press in confirm mode, the user starts over from the first entry.
     */
    private void resetPasswordInput()
    {
        tipText.setText("请设置积分账户密码");
        isConfirming = false;
        secondPassword = "";
        commitButton.setText("下一步");
        firstPassword = "";
        secondPassword = "";
        clearPasswordInput();
    }

    /**
     * Switches to confirm mode by changing the prompt and button text. Only the second entry is
     * cleared, so firstPassword survives for the comparison in onCommitClick. The secure keyboard
     * is then opened again.
     */
    private void confirmPasswordInput()
    {
        tipText.setText("请确认密码");
        commitButton.setText("确定");
        isConfirming = true;
        secondPassword = "";
        passwordInput.StartPassGuardKeyBoard();
        clearPasswordInput();
    }

    /**
     * Hides every child of pswLayout and empties the password field, so nothing of the last entry
     * stays on screen.
     */
    private void clearPasswordInput()
    {
        for (int i = 0; i < pswLayout.getChildCount(); i++) {
            pswLayout.getChildAt(i).setVisibility(View.INVISIBLE);
        }
        passwordInput.clear();
    }

    @OnClick(R.id.btnCommit)
    public void onCommitClick()
    {
        // If getOutput3 reports less than 6, only a toast is shown and no state changes. initViews
        // caps the field at that same number.
        if (passwordInput.getOutput3() < 6) {
            ToastUtils.showLongToast(this, "请正确输入密码");
        } else {
            // In the first stage getOutput1 is kept as firstPassword. In the second stage it is
            // compared with firstPassword, and a mismatch shows a toast and falls back to the
            // first stage.
            if (!isConfirming) {
                firstPassword = passwordInput.getOutput1();
                confirmPasswordInput();
            } else{
                secondPassword = passwordInput.getOutput1();
                if (secondPassword.equals(firstPassword)) {
                    // Request 1 only starts after both entries match, so sendRequest can send
                    // secondPassword as the agreed password.
                    applyStatusBarTint(1);
                } else {
                    ToastUtils.showLongToast(this, "两次密码输入不一致");
                    resetPasswordInput();
                }

            }

            // Runs after either stage, so the field is empty for the confirmation, for a retry, or
            // while the request is running.
            clearPasswordInput();

        }
    }


    /**
     * Takes the code passed to applyStatusBarTint. Code 1 builds the open-account request from the
     * stored user info, the confirmed password and random. Code 2 builds the follow-up request
     * from the login name and mobile number. Any other code sends nothing. Both requests pass this
     * activity as the callback, and handleResponse tells the replies apart by their response type.
     */
    @Override
    public void sendRequest(int requestCode)
    {
        UserInfo userInfo;
        switch (requestCode) {
            case 1: {
                userInfo = AppStore.getInstance().getUserInfo();
                BonusPointOpenAccountRequest request1 = new BonusPointOpenAccountRequest();
                request1.setFunCode("JFZHKH");
                request1.setLogonId(userInfo.getLoginname());
                request1.setCalling(userInfo.getMobileNum());
                request1.setPassword(secondPassword);
                request1.setRandom(random);
                request1.setCustomerId(userInfo.getCustomerId());
                request1.setSessionId(userInfo.getSessionId());
                request1.setSigncodel("1");
                AppStore.getInstance().sendRequestAsync(request1, requestCode, BonusPointOpenAccountResponse.class, this);
                break;

            } case 2:
                userInfo = AppStore.getInstance().getUserInfo();
                BonusPointAccountCreatRequest request2 = new BonusPointAccountCreatRequest();
                request2.setFunCode("JFSC");
                request2.setUserId(userInfo.getLoginname());
                request2.setMobileNo(userInfo.getMobileNum());
                request2.setoType("PT0006");
                AppStore.getInstance().sendRequestAsync(request2, requestCode, BonusPointAccountCreatResponse.class, this);
                break;

        }


    }

    @Override
    public void handleResponse(IModel model, int requestCode)
    {
        // A reply counts as success only when its function code equals the one sent and its return
        // code is "0000". On success the session token is set and request 2 starts; on failure the
        // server's memo is shown.
        if (model instanceof BonusPointOpenAccountResponse) {
            BonusPointOpenAccountResponse response = (BonusPointOpenAccountResponse) model;
            if (("JFZHKH".equals(response.getFunCode())) && ("0000".equals(response.getRetCode()))) {
                AppStore.getInstance().setSessionToken("1");
                applyStatusBarTint(2);
            } else {
                showErrorDialog(response.getMemo());
            }
        } else if (model instanceof BonusPointAccountCreatResponse) {
            BonusPointAccountCreatResponse response = (BonusPointAccountCreatResponse) model;

            if (!(("JFSC".equals(response.getFunCode())) && ("0000".equals(response.getRetCode())))) {
                showErrorDialog(response.getMemo());
                return;
            }

            // Reached only for a JFSC response with return code 0000; callers from myinfo get
            // result 98, all others are sent to LoginActivity.
            if ("myinfo".equals(this.channelType)) {
                setResult(98, new Intent());
                finish();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_bonuspoint_psw);
    }

    @Override
    protected void initViews()
    {
        tipText.setText("请设置积分账户密码");
        handler = new PasswordDotsHandler(this);
        passwordInput.setCipherKey(cipherKey);
        random = cipherKey;
        PassGuardEdit.setLicense("YOUR_PASSGUARD_LICENSE");
        // The cap of 6 is the same number that onCommitClick checks getOutput3 against.
        passwordInput.setMaxLength(6);
        passwordInput.setWatchOutside(true);
        passwordInput.useNumberPad(true);
        passwordInput.setButtonPress(true);
        passwordInput.setReorder(PassGuardEdit.KEY_CHAOS_SWITCH_VIEW);
        passwordInput.initPassGuardKeyBoard();
        passwordInput.setOnLongClickListener(longClickListener);
        passwordInput.setKeyBoardShowAction(new DelayedMessageAction(this));
        passwordInput.setKeyBoardHideAction(new CancelMessageAction(this));
        pswLayout.setOnTouchListener(new TouchDispatchListener(this));

        // If the extra is missing, channelType stays null, and handleResponse then treats the
        // caller like any other caller that is not myinfo.
        channelType = getIntent().getStringExtra("channelType");
    }

    @Override
    protected void initTitle()
    {
        showBarMessage("积分账户开户",new BackPressClickListener(this));
    }

    @Override
    public void showProgress(int requestCode)
    {
        showLoadingDialog("正在处理中，请稍等...");
    }

    @Override
    public void hideProgress(int requestCode)
    {
        dismissProgress();
    }

    /**
     * RequestException shows its own message; other exceptions show a general message.
     */
    @Override
    public void handleError(Exception exception, int requestCode) {
        if (exception instanceof RequestException) {
            showErrorDialog(((RequestException)exception).getMessage());
        } else {
            showErrorDialog("处理失败，请稍后重试");
        }
    }

    @Override
    public void onBackPressed() {

        // In confirm mode, back only returns to the first entry and the activity stays open.
        // Otherwise result 98 is set with the starting intent before the default back handling
        // runs.
        if (isConfirming) {
            resetPasswordInput();
        } else {
            setResult(98, getIntent());
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void handleModel(IModel response, int requestCode)
    {
        // Does nothing with the model except pass it to the base class's session-timeout check.
        handleSessionTimeout(response);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the secure keyboard again each time the screen returns to the front.
        passwordInput.StartPassGuardKeyBoard();
    }
}
