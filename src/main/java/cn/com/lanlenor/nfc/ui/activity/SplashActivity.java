/*
 * Launch screen that plays a one-pass splash GIF while it preloads an update check and app
 * initialisation data into AppStore, then routes to the guide, main or login screen. initLayout
 * records NFC support in AppStore, initViews starts the animation and registers this activity as
 * its listener, and initData starts both requests. Responses only fill AppStore and errors are
 * ignored. Navigation happens only in d, so it does not depend on either request having finished.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.AppInitRequest;
import cn.com.lanlenor.nfc.model.AppInitResponse;
import cn.com.lanlenor.nfc.model.CheckUpdateRequest;
import cn.com.lanlenor.nfc.model.CheckUpdateResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.widget.GifView;
import cn.com.lanlenor.nfc.utils.ByteUtils;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;

public class SplashActivity extends BaseActivity implements RequestCallback, com.a.a.h {

    private static final String TAG = SplashActivity.class.getSimpleName();
    @Bind(R.id.ll_splash)
    LinearLayout splashLayout;
    @Bind(R.id.gv_splash)
    GifView splashGifView;

    /**
     * Reports only whether the device has a default NFC adapter, not whether NFC is switched on.
     */
    private boolean isNfcSupported() {
        NfcAdapter nfcAdapter = ((NfcManager) getSystemService(NFC_SERVICE)).getDefaultAdapter();
        return nfcAdapter != null;
    }

    /**
     * Order of checks: a pending first-run guide wins and also saves needSaveUserName as false.
     * Otherwise login state picks MainActivity or LoginActivity. finish removes the splash so Back
     * does not return to it.
     */
    private void navigateNext() {
        Intent intent;
        if (!AppStore.getInstance().isFirstGuide()) {
            if (AppStore.getInstance().isLoggedIn()) {
                intent = new Intent(SplashActivity.this, MainActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, LoginActivity.class);
            }
        } else {
            AppStore.getInstance().saveNeedSaveUserName(false);
            intent = new Intent(SplashActivity.this, GuideActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Each call creates a new RequestTask with this activity as its callback. Unlike the settings
     * screen, there is no connectivity check first.
     */
    private void startRequest(int requestCode) {
        RequestTask task = new RequestTask(requestCode);
        task.setCallback(this);
        task.execute();
    }

    /**
     * A device without Bluetooth has a null adapter and is skipped. Otherwise an adapter that is
     * off is switched on directly through enable, with no prompt to the user.
     */
    private void enableBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    /**
     * Code 1 builds the app-init request with AppStore's device key in the imei field, a fixed
     * called value and zero coordinates. Code 2 builds the same update request as the settings
     * screen. Other codes send nothing.
     */
    @Override
    public void sendRequest(int requestCode) {
        String[] dateTime = DateHelper.getDateTimeParts();
        switch (requestCode) {
            case 1:
                AppInitRequest request = new AppInitRequest();
                request.setFunCode("YYCSH");
                request.setReqDate(dateTime[0]);
                request.setReqTime(dateTime[1]);
                request.setImei(AppStore.getInstance().getDeviceKey());
                request.setCalled("SPBMAC");
                request.setLongitude("0");
                request.setLatitude("0");
                AppStore.getInstance()
                        .sendRequestAsync(request, requestCode, AppInitResponse.class, this);
                break;
            case 2:
                CheckUpdateRequest requestVersion = new CheckUpdateRequest();
                requestVersion.setFunCode("KHDGX");
                requestVersion.setReqDate(dateTime[0]);
                requestVersion.setReqTime(dateTime[1]);
                if (AppStore.getInstance().getUserInfo() != null) {
                    requestVersion.setCalling(AppStore.getInstance().getUserInfo().getMobileNum());
                }
                requestVersion.setClientVer(DeviceUtils.getVersionName(getApplicationContext()));
                AppStore.getInstance()
                        .sendRequestAsync(requestVersion, requestCode, CheckUpdateResponse.class,
                                this);
                break;
        }
    }

    /**
     * A response is stored only when its funCode matches and retCode is 0000. The stored update
     * response lets SettingInfoActivity.checkUpdate answer from cache instead of sending a
     * request.
     */
    @Override
    public void handleResponse(IModel model, int requestCode) {
        if (model instanceof AppInitResponse) {
            AppInitResponse response = (AppInitResponse) model;
            if ("YYCSH"
                    .equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
                AppStore.getInstance().setAppInitResponse(response);
            }
        }
        if (model instanceof CheckUpdateResponse) {
            CheckUpdateResponse response = (CheckUpdateResponse) model;
            if ("KHDGX"
                    .equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
                AppStore.getInstance().setCheckUpdateResponse(response);
            }
        }

    }

    /**
     * Failures are dropped, so AppStore simply lacks that response. The settings screen then
     * issues its own update request when the user asks.
     */
    @Override
    public void handleError(Exception exception, int requestCode) {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_splash);
        AppStore.getInstance().setNfcSupported(isNfcSupported());
    }

    @Override
    public void showProgress(int requestCode) {
    }

    @Override
    public void hideProgress(int requestCode) {
    }

    @Override
    public void handleModel(IModel model, int requestCode) {

    }

    /**
     * Bluetooth is enabled only when ByteUtils.isAppInstalled returns true. The GIF is set to loop
     * once and must have its listener registered, since d is the only path to navigateNext.
     */
    @Override
    protected void initViews() {
        if (ByteUtils.isAppInstalled(this)) {
            enableBluetooth();
        }
        splashGifView.setLoopNumber(1);
        splashGifView.setGifImage(R.drawable.splash2);
        splashGifView.start();
        splashGifView.setAnimationListener(this, 1);
        splashGifView.setGifImageType(com.a.a.g.WAIT_FINISH);
    }

    /**
     * Releasing the GIF view after super.onDestroy frees its resources once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashGifView.release();
    }

    // Called when the splash animation has finished
    @Override
    public void d(int requestCode) {
        splashGifView.stop();
        navigateNext();
    }

    @Override
    public void e(int percentage) {

    }

    /**
     * The update request is started first, then the init request. Neither start waits for the
     * other.
     */
    @Override
    protected void initData() {
        startRequest(2);
        startRequest(1);
    }

    /**
     * The views are bound immediately after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
