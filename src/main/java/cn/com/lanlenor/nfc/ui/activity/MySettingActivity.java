/*
 * Shows the personal settings screen: it sets the title bar, fills in the user name from the
 * AppStore user and opens the password recovery screen when that row is tapped. Views are bound by
 * ButterKnife in onCreate, and taps reach onClick through the generated binder. Of the request
 * callbacks, only handleModel does anything, passing replies to handleSessionTimeout.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.service2.AppStore;

public class MySettingActivity extends NfcBaseActivity implements RequestCallback {

    @Bind(R.id.my_setting_ll)
    LinearLayout mySettingLl;
    @Bind(R.id.mysetting_change_username)
    LinearLayout changeUsernameLl;
    @Bind(R.id.mysetting_change_phonenumber)
    LinearLayout changePhoneLl;
    @Bind(R.id.mysetting_change_pd)
    LinearLayout changePdLl;
    @Bind(R.id.user_name_tv)
    TextView userNameTv;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mysetting);
    }

    @Override
    public void sendRequest(int what) {

    }

    @Override
    public void showProgress(int what) {

    }

    @Override
    public void handleResponse(IModel data, int what) {

    }

    @Override
    public void handleModel(IModel data, int what) {
        handleSessionTimeout(data);
    }

    @Override
    public void handleError(Exception error, int what) {

    }

    @Override
    public void hideProgress(int what) {

    }

    @Override
    protected void initViews() {
        UserInfo userInfo = new UserInfo();
        // Requires AppStore to hold a user, because its login name is read straight into the name
        // text.
        userInfo = AppStore.getInstance().getUserInfo();

        userNameTv.setText(userInfo.getLoginname());
    }

    @Override
    protected void initTitle() {
        setTitleBar("个人设置");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.my_setting_ll, R.id.mysetting_change_username, R.id.mysetting_change_phonenumber,
            R.id.mysetting_change_pd})
    public void onClick(View v) {
        // Only the password row has an action; taps on the other three bound rows reach the
        // default case and do nothing.
        switch (v.getId()) {
            case R.id.mysetting_change_pd:
                startActivity(new Intent(this, FindPassWordActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @Bind fields and attaches the click listeners
        // through MySettingActivity$$ViewBinder.
        ButterKnife.bind(this);

    }
}
