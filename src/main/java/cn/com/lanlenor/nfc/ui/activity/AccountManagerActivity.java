/*
 * Hosts the account screen and reads a transit card over NFC to supply its number. initViews picks
 * one of two fragments from the shared account-opened flag in AppStore: the account details
 * fragment or the account creation fragment, each with its own title. When a card is detected,
 * onCardReadReady publishes the IsoDep tag to AppStore and asks cardHandler to connect.
 * onConnected then runs a TransportCardReader, and onResult passes the card number it reads to the
 * creation fragment. A touch outside the focused EditText hides the soft keyboard.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.a.repair.ReadCardResponse;
import cn.com.lanlenor.nfc.a.repair.TransportCardReader;
import cn.com.lanlenor.nfc.exception.BleConnectException;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.exception.DeviceException;
import cn.com.lanlenor.nfc.model.CreatAccountResponse;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.fragment.AccountCreatFragment;
import cn.com.lanlenor.nfc.ui.fragment.AccountManageFragment;
import cn.com.lanlenor.nfc.utils.ToastUtils;

/**
 * @description 账户管理界面
 */
public class AccountManagerActivity extends NfcBaseBusiActivity{
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private PopupWindow popupWindow2;
    /**
     * Both fragments are created in initViews and kept for the activity's life; only one of them
     * is added to fl_content.
     */
    private AccountManageFragment manageFragment = null;
    private AccountCreatFragment createFragment = null;
    /**
     * 判断触摸点是否落在当前获得焦点的edittext之外
     * @param view
     * @param motionEvent
     * @return true:在外面 false:在里面或焦点不是edittext
     */
    private boolean isOutsideEditText(View view, MotionEvent motionEvent) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            // getLocationInWindow gives the field's window coordinates, which are then compared
            // with the event's x and y.
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left
                    + view.getWidth(), bootom = top + view.getHeight();
            // The bounds are exclusive. For a field at left 10 with width 100, right is 110, so a
            // touch at x 10 or x 110 counts as outside and a touch at x 50 as inside, provided y
            // is also within.
            if (motionEvent.getX() > left && motionEvent.getX() < right
                    && motionEvent.getY() > top && motionEvent.getY() < bootom) {
                return false;
            } else {
                return true;
            }

        } else
            return false;
    }

    @OnClick({R.id.iv_back, R.id.iv_open_account})
    public void onClick(View view) {
        // Both the back icon and the open-account icon close this activity; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_open_account:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onFinished() {
        // When the card operation finishes, only the progress indicator is hidden.
        dismissProgress();
    }

    @Override
    public void onResult(final ApduResult result) {
        // Null results and results of any other type are ignored; only a ReadCardResponse carries
        // a card number for the creation fragment.
        if(result == null || !(result instanceof ReadCardResponse)) {
            return;
        }
        ReadCardResponse readCardResponse = (ReadCardResponse) result;
        // createFragment is assigned in initViews, so this relies on initViews having run before a
        // card result arrives.
        createFragment.setCardNoText(readCardResponse.getCardNo());

    }

    @Override
    public void onError(final Exception e) {
        // A BLE connection failure offers a retry. BusinessException shows its message. Every
        // other exception type shows a read-failure message.
        if (e instanceof BleConnectException) {
            // AccountManagerClickListener2 handles the retry choice; the cancel choice has no
            // listener.
            showChoiceDialog("握奇穿戴连接失败，请检查Sharkey和穿戴设备的连接。", "重试", "取消", new AccountManagerClickListener2(this),null);
            return;
        }
        if (e instanceof BusinessException) {
            ToastUtils.showLongToast(this, e.getMessage());
            return;
        }
        // A DeviceException shows its own message; any remaining type falls back to the generic
        // read-failure text.
        ToastUtils.showLongToast(this, e instanceof DeviceException ? e.getMessage() : "读卡失败，请重试");
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_account_manager);
    }

    @Override
    public void onCardReadReady() {
        // Any showing popup and dialog are closed before the card connection starts.
        if (popupWindow2 != null) {
            if (popupWindow2 != null && popupWindow2.isShowing())
                popupWindow2.dismiss();
        }
        dismissDialog();
        // The tag is stored in AppStore before connecting, so it can be reached through AppStore
        // while the card is read.
        AppStore.getInstance().setIsoDep(isoDep);
        try {
            // A DeviceException is logged and reported through onError, and the method returns normally.
            this.cardHandler.connect(1);
        } catch (DeviceException e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onConnected(final int id) {
        // Reading starts as soon as the channel reports a connection; onResult handles the
        // reader's outcome when it is a ReadCardResponse.
        cardHandler.execute(new TransportCardReader());
    }

    @Override
    public boolean isNfcRequired() {
        return true;
    }

    @Override
    public void onConnecting(final int id) {
        // While the connection is in progress, any open dialog is closed.
        dismissDialog();
    }

    @Override
    protected void initViews() {
        if(manageFragment == null) {
            manageFragment = new AccountManageFragment();
        }
        if(createFragment == null) {
            createFragment = new AccountCreatFragment();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The account state decides which fragment fills fl_content. initData performs the same
        // setAccountOpened(false) reset.
        if (AppStore.getInstance().isAccountOpened()) {
            tvTitle.setText("账户信息");
            AppStore.getInstance().setAccountOpened(false);
            fragmentTransaction.add(R.id.fl_content, manageFragment).commit();
        } else {
            tvTitle.setText("账户开户");
            fragmentTransaction.add(R.id.fl_content, createFragment).commit();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once per touch and not again
        // during moves.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hideKeyboard();

            }
        }
        // The event is always passed on to super, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected View createLoadingView() {
        return null;
    }

    @Override
    protected void initData() {
        // If the account is marked opened, the flag is reset. Otherwise CreatAccountResponse.init
        // runs with the context.
        if (AppStore.getInstance().isAccountOpened()) {
            AppStore.getInstance().setAccountOpened(false);
        } else {
            CreatAccountResponse.init(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
