/*
 * Hosts the three bottom-tab fragments and, at startup, fetches app setup data, update info,
 * exchange rates and session state through AppStore. initData sends numbered requests via
 * loadData, and those numbers match the cases in sendRequest. handleResponse routes each reply by
 * its class and writes the results into AppStore and the fragments. EventBus events drive re-init,
 * title refresh and download progress, which ends in killing the process for a completed forced
 * update. Tab switching, the red dot on the bottom bar, the splash advert check on resume and
 * double-back exit round out the screen.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.lanlenor.nfc.BmacNfc;
import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.event.DownloadEvent;
import cn.com.lanlenor.nfc.event.InitRequestEvent;
import cn.com.lanlenor.nfc.event.RefreshEvent;
import cn.com.lanlenor.nfc.model.AdvInfo;
import cn.com.lanlenor.nfc.model.AppInitRequest;
import cn.com.lanlenor.nfc.model.AppInitResponse;
import cn.com.lanlenor.nfc.model.CheckSessionRequest;
import cn.com.lanlenor.nfc.model.CheckSessionResponse;
import cn.com.lanlenor.nfc.model.CheckUpdateRequest;
import cn.com.lanlenor.nfc.model.CheckUpdateResponse;
import cn.com.lanlenor.nfc.model.ExchangeRateRequest;
import cn.com.lanlenor.nfc.model.ExchangeRateResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.QueryRedEnvelopesRequest;
import cn.com.lanlenor.nfc.model.QueryRedEnvelopesResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service.UpdateAPPService;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.fragment.BusinessFragment;
import cn.com.lanlenor.nfc.ui.fragment.MyInformationFragment;
import cn.com.lanlenor.nfc.ui.fragment.TicketFragment;
import cn.com.lanlenor.nfc.ui.widget.BottomView;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.SharedPreferencesHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends NfcBaseActivity implements RequestCallback {

    protected static final String TAG = MainActivity.class.getSimpleName();
    @Bind(R.id.bottomview)
    BottomView bottomView;
    private final int defaultTab = 2;
    protected PopupWindow popupWindow;
    private BusinessFragment businessFragment;
    private TicketFragment ticketFragment;
    private MyInformationFragment myInformationFragment;
    private IWXAPI wxApi;
    /**
     * Counts the delayed checks that checkActivityPopup schedules while it waits for the app init
     * reply; scheduling stops once it reaches 10.
     */
    int retryCount;
    AppInitResponse appInitResponse;
    /**
     * Holds the latest successful update reply; startUpdateDownload and the DownloadEvent handler
     * read it without a null check, so it must be set before a download starts.
     */
    CheckUpdateResponse checkUpdateResponse;
    private long lastBackPressTime = 0; // 上次点击时间
    private boolean initDone = false;

    /**
     * Hides whichever tab fragments have been created, so only the one that applyStatusBarTint
     * shows next stays visible; tabs never opened are still null and are skipped.
     */
    private void hideAllFragments(FragmentTransaction ft) {
        if (businessFragment != null) {
            ft.hide(businessFragment);
        }
        if (ticketFragment != null) {
            ft.hide(ticketFragment);
        }
        if (myInformationFragment != null) {
            ft.hide(myInformationFragment);
        }
    }

    /**
     * Starts fetching the update package; update type "1" also opens a progress dialog at 0%, and
     * the DownloadEvent handler later updates its text.
     */
    void startUpdateDownload(String url) {
        if ("1".equals(checkUpdateResponse.getUpdateType())) {
            // 升级类型为强制升级
            showProgressDialog("正在更新......", false, true);
            updateProgressMessage("正在下载中（0%）...");
        } else if ("2".equals(checkUpdateResponse.getUpdateType())) {
            // 升级类型为非强制升级
        }
        // The file name is the text after the last '/': "a/b/app.apk" gives "app.apk", and a URL
        // with no '/' gives lastIndexOf -1, so the whole string is used.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        UpdateAPPService.startDownload(url, fileName);
    }

    private void showUpdateDialog(String title, String content, String downloadUrl) {
        showCustomDialog(title, content, "立即更新", "取消更新", new UrlDownloadClickListener(this, downloadUrl),
                new ForceUpdateClickListener2(this));
    }

    /**
     * Compares two advert lists position by position on image URL and link URL. It returns true
     * only when the sizes match and every pair matches, so a reordered list counts as changed and
     * two empty lists count as the same. Example: [(img1,l1),(img2,l2)] against
     * [(img1,l1),(img2,l3)] returns false at index 1. Neither list may be null, and a null URL in
     * the first list throws.
     */
    public static boolean isSameAdvList(List<AdvInfo> favorList1, List<AdvInfo> favorList2) {
        boolean flag = false;
        if (favorList1.size() == favorList2.size()) {
            for (int i = 0; i < favorList1.size(); i++) {
                if (!(favorList1.get(i).getImageUrl().equals(favorList2.get(i).getImageUrl()))
                        || !(favorList1.get(i).getLinkUrl().equals(favorList2.get(i).getLinkUrl()))) {
                    return flag;
                }
            }
            flag = true;
        }
        return flag;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
    }

    /**
     * Builds the request for a numeric code and passes this activity as callback to
     * AppStore.sendRequestAsync: 1 app init, 2 session check, 3 red packet query, 4 update check,
     * 5 exchange rate. Any other code sends nothing.
     */
    @Override
    public void sendRequest(int what) {
        // Index 0 is the request date and index 1 the time; they are shared by the cases that set
        // them.
        String[] dateAndTime = DateHelper.getDateTimeParts();
        switch (what) {
            case 1:
                AppInitRequest appInitRequest = new AppInitRequest();
                appInitRequest.setFunCode("YYCSH");
                appInitRequest.setReqDate(dateAndTime[0]);
                appInitRequest.setReqTime(dateAndTime[1]);
                appInitRequest.setImei(AppStore.getInstance().getDeviceKey());
                appInitRequest.setCalled("SPBMAC");
                appInitRequest.setLongitude(AppStore.getInstance().getLocation().getLongitude());
                appInitRequest.setLatitude(AppStore.getInstance().getLocation().getLatitude());
                AppStore.getInstance().sendRequestAsync(appInitRequest, 1, AppInitResponse.class, this);
                break;
            case 2:
                CheckSessionRequest sessionRequest = new CheckSessionRequest();
                sessionRequest.setFunCode("JYHHZT");
                // Cases 2 and 3 read the stored user without a null check, so they need a
                // logged-in user; initData sends code 2 only when isLoggedIn is true.
                UserInfo userInfo = AppStore.getInstance().getUserInfo();
                sessionRequest.customerId = userInfo.getCustomerId();
                sessionRequest.sessionId = userInfo.getSessionId();
                sessionRequest.imei = AppStore.getInstance().getDeviceKey();
                sessionRequest.calling = userInfo.getMobileNum();
                AppStore.getInstance().sendRequestAsync(sessionRequest, what, CheckSessionResponse.class, this);
                break;
            case 3:
                UserInfo userInfo1 = AppStore.getInstance().getUserInfo();
                QueryRedEnvelopesRequest request = new QueryRedEnvelopesRequest();
                request.setFunCode("HBMJCX");
                request.setReqDate(dateAndTime[0]);
                request.setReqTime(dateAndTime[1]);
                request.setCalling(userInfo1.getMobileNum());
                request.setCustomerId(userInfo1.getCustomerId());
                request.setSessionId(userInfo1.getSessionId());
                AppStore.getInstance().sendRequestAsync(request, 3, QueryRedEnvelopesResponse.class, this);
                break;
            case 4:
                CheckUpdateRequest checkUpdateRequest = new CheckUpdateRequest();
                checkUpdateRequest.setFunCode("KHDGX");
                checkUpdateRequest.setReqDate(dateAndTime[0]);
                checkUpdateRequest.setReqTime(dateAndTime[1]);
                // With no stored user, the update check still goes out and simply leaves the
                // caller number unset.
                if (AppStore.getInstance().getUserInfo() != null) {
                    checkUpdateRequest.setCalling(AppStore.getInstance().getUserInfo().getMobileNum());
                }
                checkUpdateRequest.setClientVer(DeviceUtils.getVersionName(getApplicationContext()));
                AppStore.getInstance().sendRequestAsync(checkUpdateRequest, what, CheckUpdateResponse.class, this);
                break;
            case 5:
                ExchangeRateRequest request2 = new ExchangeRateRequest();
                request2.setFunCode("DHBLCX");
                request2.setReqDate(dateAndTime[0]);
                request2.setReqTime(dateAndTime[1]);
                request2.setCalled("SPBMAC");
                request2.setServiceType("1");
                AppStore.getInstance().sendRequestAsync(request2, what, ExchangeRateResponse.class, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress(int what) {

    }

    /**
     * Replies are told apart by their class, not by the what code; a null reply is ignored.
     */
    @Override
    public void handleResponse(IModel data, int what) {
        if (data != null) {
            if (data instanceof CheckSessionResponse) {
                CheckSessionResponse response = (CheckSessionResponse) data;
                // A live login session stores the dot flag as true and then shows the dot from
                // that stored state.
                if (response.isSuccess() && response.isLogin()) {
                    setKeepScreenOn(true);
                    refreshDotState();
                }
            }
            // 首页广告与新闻信息
            if (data instanceof AppInitResponse) {
                AppInitResponse response = (AppInitResponse) data;
                if ("YYCSH".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
                    List<AdvInfo> advInfoList = response.getImageList();
                    List<AdvInfo> advInfoCache = AppStore.getInstance().getAdvInfoList();
                    boolean isSame = false;
                    // isSame stays false unless both the cached list and the new list exist, so in
                    // that case the new list is saved and the adverts reload.
                    if (advInfoCache != null && advInfoList != null) {
                        isSame = isSameAdvList(advInfoCache, advInfoList);
                    }
                    if (!isSame) {
                        AppStore.getInstance().saveAdvInfoList(advInfoList);
                        // businessFragment is created by applyStatusBarTint(1) in initViews;
                        // isAdded skips the reload while the fragment is not yet attached.
                        if (businessFragment.isAdded()) {
                            businessFragment.loadAdvertisements();
                        }
                    }
                    // 刷新新闻banner
                    String newsUrl = response.getNoticeInfoUrl();
                    String newsTitle = response.getNoticeInfo();
                    // The news banner is shown only when both its title and its URL are non-empty.
                    if (!TextUtils.isEmpty(newsUrl) && !TextUtils.isEmpty(newsTitle)) {
                        if (businessFragment.isAdded()) {
                            businessFragment.showNewsBanner(newsTitle, newsUrl);
                        }
                    }
                }
            }
            if (data instanceof QueryRedEnvelopesResponse) {
                QueryRedEnvelopesResponse response = (QueryRedEnvelopesResponse) data;
                // A failed or mismatched reply clears both the red packet flag and the deduction
                // flag, so values from an earlier reply are not used.
                if ("0000".equals(response.getRetCode()) && "HBMJCX".equals(response.getFunCode())) {
                    if ("1".equals(response.getHaveRedPacket())) {
                        AppStore.getInstance().setHasRedPacket(true);
                        AppStore.getInstance().setIssueNo(response.getIssueNo());
                        // 抵用券总面额
                        AppStore.getInstance().setRedPacketAmt(HexUtils.yuanStringFromFen(response.getRedPacketAmt()));
                    } else {
                        AppStore.getInstance().setHasRedPacket(false);
                    }
                    if ("1".equals(response.getNeedCutFlag())) {
                        AppStore.getInstance().setNeedCut(true);
                        // 使用积分门槛
                        AppStore.getInstance().setCutNeedAmt(HexUtils.yuanStringFromFen(response.getCutNeedAmt()));
                        // 可抵扣面额
                        AppStore.getInstance().setCutAmt(HexUtils.yuanStringFromFen(response.getCutAmt()));
                    } else {
                        AppStore.getInstance().setNeedCut(false);
                    }
                } else {
                    AppStore.getInstance().setHasRedPacket(false);
                    AppStore.getInstance().setNeedCut(false);
                }
            }
            if (data instanceof CheckUpdateResponse) {
                CheckUpdateResponse response = (CheckUpdateResponse) data;
                if ("KHDGX".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
                    // A successful update reply is kept in two places: in AppStore, where onResume
                    // and initData read it, and in the field used by the download handling and
                    // getTargetActivity.
                    AppStore.getInstance().setCheckUpdateResponse(response);
                    checkUpdateResponse = response;
                    if ("1".equals(response.getHaveUpdate())) {
                        showUpdateDialog(response.getVersionName(), response.getContent(), response.getDownLoadUrl());
                    }
                }
            }
            if (data instanceof ExchangeRateResponse) {
                ExchangeRateResponse response = (ExchangeRateResponse) data;
                if (response.isSuccess()) {
                    // Divides the hfRate text by 100 and rounds half up to two places: "1234"
                    // gives 12.34 and "5" gives 0.05. Text that is not a number throws
                    // NumberFormatException.
                    float hfRate = new BigDecimal(Float.parseFloat(response.getHfRate()) / 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    AppStore.getInstance().setBalance(hfRate);
                    String jfRate = response.getJfRate();
                    // jfRate is a '|'-separated list of code#number pairs, so "A#10|B#20" yields
                    // {A=10, B=20}. A repeated code keeps its last value, and an entry with no '#'
                    // or a non-integer number throws.
                    String[] rates = jfRate.split("\\|");
                    HashMap<String, Integer> codeMap = new HashMap<>();
                    for (int i = 0; i < rates.length; i++) {
                        String[] rate = rates[i].split("\\#");
                        codeMap.put(rate[0], Integer.parseInt(rate[1]));
                    }
                    AppStore.getInstance().setCodeMap(codeMap);
                }
            }
        }
    }

    @Override
    public void handleModel(IModel data, int what) {

    }

    @Override
    public void handleError(Exception error, int what) {
        // A failed request of any code only sets AppStore's failed flag; nothing is retried or
        // shown here.
        AppStore.getInstance().setRequestFailed(true);
    }

    @Override
    protected void initViews() {
        super.initLayout();
        // The onEventMainThread methods below receive events only while the activity is
        // registered, which lasts until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Opening tab 1 here creates businessFragment, which the advert, news and title-bar code
        // later use directly.
        applyStatusBarTint(1);
        bottomView.setOnBottomChangedListener(new MainTabCallback(this));
    }

    private void initWechatApi() {
        // Creates the WeChat API object, registers the app id and stores the object in AppStore.
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        AppStore.getInstance().setWxApi(wxApi);
    }

    /**
     * Writes the dot flag to shared preferences under the customer id plus "_DotState" (customer
     * "1001" gives key "1001_DotState"); nothing is written when no user is logged in.
     */
    public void setKeepScreenOn(boolean result) {
        // if session is not empty, save dot state to cache according customer id
        if (AppStore.getInstance().isLoggedIn()) {
            SharedPreferencesHelper.setBoolean(this, AppStore.getInstance().getUserInfo().getCustomerId() + "_DotState", result);
        }
    }

    /**
     * Switches the visible tab: it hides every created tab fragment, creates and adds the chosen
     * one on first use, shows it and commits. Indices 1, 2 and 3 map to business, ticket and
     * my-information, and any other index leaves all of them hidden. Opening tab 2 also hides the
     * red dot without changing the stored flag.
     */
    void applyStatusBarTint(int tabIndex) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragments(transaction);
        switch (tabIndex) {
            case 1:
                if (businessFragment == null) {
                    businessFragment = new BusinessFragment();
                    transaction.add(R.id.main_container, businessFragment);
                }
                transaction.show(businessFragment);
                break;
            case 2:
                if (ticketFragment == null) {
                    ticketFragment = new TicketFragment();
                    transaction.add(R.id.main_container, ticketFragment);
                }
                hideDot();
                transaction.show(ticketFragment);
                break;
            case 3:
                if (myInformationFragment == null) {
                    myInformationFragment = new MyInformationFragment();
                    transaction.add(R.id.main_container, myInformationFragment);
                }
                transaction.show(myInformationFragment);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Shows an error dialog instead of sending when the network is down. Otherwise it runs a
     * RequestTask with this activity as callback, and the type numbers match the cases in
     * sendRequest.
     */
    private void loadData(int type) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络不可用，请检查网络配置后重试！");
        } else {
            RequestTask dataTask = new RequestTask(type);
            dataTask.setCallback(this);
            dataTask.execute();
        }
    }

    /**
     * Reads the flag that setKeepScreenOn writes; the result is false when no user is logged in.
     */
    public boolean isDotStateSaved() {
        return AppStore.getInstance().isLoggedIn()
                ? SharedPreferencesHelper.getBoolean(this, AppStore.getInstance().getUserInfo().getCustomerId() + "_DotState")
                : false;
    }

    @Override
    public void hideProgress(int type) {
    }

    /**
     * The dot is shown only for a logged-in user whose stored flag is true; in every other case it
     * is hidden.
     */
    private void refreshDotState() {
        if (AppStore.getInstance().isLoggedIn()) {
            if (isDotStateSaved()) {
                showDot();
            } else {
                hideDot();
            }
        } else {
            hideDot();
        }
    }

    /**
     * The update check runs only while AppStore reports that it is checking; it reuses a stored
     * reply or requests code 4. A cached app init reply is compared with the cached adverts
     * instead of fetching code 1 again. After that come the WeChat setup, the exchange rate
     * request (code 5) and the dot refresh from stored state. For a logged-in user, the session
     * check (code 2) follows, and it may turn the dot on.
     */
    @Override
    protected void initData() {
        super.initData();
        if (AppStore.getInstance().isCheckingUpdate()) {
            checkUpdateResponse = AppStore.getInstance().getCheckUpdateResponse();
            if (checkUpdateResponse == null) {
                loadData(4);
            } else {
                if ("1".equals(checkUpdateResponse.getHaveUpdate())) {
                    showUpdateDialog(checkUpdateResponse.getVersionName(), checkUpdateResponse.getContent(),
                            checkUpdateResponse.getDownLoadUrl());
                }
            }
        }
        AppInitResponse appInitResponse = AppStore.getInstance().getAppInitResponse();
        if (appInitResponse == null) {
            loadData(1);
        } else {
            List<AdvInfo> advInfoList = appInitResponse.getImageList();
            List<AdvInfo> advInfoCache = AppStore.getInstance().getAdvInfoList();
            boolean isSame = false;
            if (advInfoCache != null && advInfoList != null) {
                isSame = isSameAdvList(advInfoCache, advInfoList);
            }
            if (!isSame) {
                AppStore.getInstance().saveAdvInfoList(advInfoList);
                if (businessFragment.isAdded()) {
                    businessFragment.loadAdvertisements();
                }
            }
        }
        initWechatApi();
        loadData(5);
        refreshDotState();
        if (AppStore.getInstance().isLoggedIn()) {
            loadData(2);// 查询会话状态并判断是否点亮小点
        }
    }

    @Override
    public Class getTargetActivity() {
        // Returns MainActivity only when a stored reply has haveUpdate "1" and update type "1";
        // with no reply, or in any other case, it returns NfcReadCardActivity.
        Class cls = checkUpdateResponse != null ? ("1".equals(checkUpdateResponse.getHaveUpdate()) && "1"
                .equals(checkUpdateResponse.getUpdateType())) ? MainActivity.class : NfcReadCardActivity.class
                : NfcReadCardActivity.class;
        return cls;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Fragments that the manager re-attaches, for example after the activity is recreated, are
        // captured into the empty fields, so applyStatusBarTint shows them instead of adding
        // duplicates.
        super.onAttachFragment(fragment);
        if (businessFragment == null && fragment instanceof BusinessFragment) {
            businessFragment = (BusinessFragment) fragment;
        } else if (ticketFragment == null && fragment instanceof TicketFragment) {
            ticketFragment = (TicketFragment) fragment;
        } else if (myInformationFragment == null && fragment instanceof MyInformationFragment) {
            myInformationFragment = (MyInformationFragment) fragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(InitRequestEvent event) {
        // An InitRequestEvent requests app init again through loadData(1).
        loadData(1);
    }

    public void onEventMainThread(RefreshEvent event) {
        // businessFragment must already exist when this event arrives.
        businessFragment.refreshTitleBar();
    }

    public void onEventMainThread(DownloadEvent event) {
        // Needs checkUpdateResponse to be set. Update type "1" updates the progress text, for
        // example to "正在下载中（45%）...". A failure dismisses the dialog and offers a new download,
        // and completion of a type "1" update kills this process.
        if ("1".equals(checkUpdateResponse.getUpdateType())) {
            updateProgressMessage("正在下载中（" + event.getProgress() + "%）...");
        }
        if (event.isFailed()) {
            dismissProgress();
            showChoiceDialog("下载失败，是否重新下载？", "重新下载", "取消", new DownloadClickListener(this), new ForceUpdateClickListener(this));
        }
        if (event.isCompleted()) {
            dismissProgress();
            if ("1".equals(checkUpdateResponse.getUpdateType())) {
                //完成后杀死进程
                Process.killProcess(Process.myPid());
            }
        }
    }

    /**
     * 显示小点
     */
    private void showDot() {
        TextView textView = (TextView) bottomView.findViewById(R.id.bottom_dot_tv);
        textView.setVisibility(View.VISIBLE);
        // Makes the dot visible with empty text.
        textView.setText("");
    }

    /**
     * 隐藏小点
     */
    final void hideDot() {
        TextView textView = (TextView) bottomView.findViewById(R.id.bottom_dot_tv);
        // INVISIBLE keeps the dot's layout space, so the bottom bar does not shift.
        textView.setVisibility(View.INVISIBLE);
    }

    /**
     * 检查是否显示开屏广告
     */
    final void checkActivityPopup() {
        // The app init reply may not have arrived yet. While it is null and fewer than 10 attempts
        // have been made, a message is scheduled on a MainRefreshHandler 1000 ms later and the
        // attempt is counted. Once the reply exists, or after the tenth attempt, the page is shown
        // only when isShowActivityPage is "1".
        appInitResponse = AppStore.getInstance().getAppInitResponse();
        if (appInitResponse == null && retryCount < 10) {
            MainRefreshHandler handler = new MainRefreshHandler(MainActivity.this);
            handler.sendEmptyMessageDelayed(0, 1000);
            retryCount++;
        } else {
            if (appInitResponse != null && !TextUtils.isEmpty(appInitResponse.getIsShowActivityPage())) {
                String isShowActivityPage = appInitResponse.getIsShowActivityPage();
                if ("1".equals(isShowActivityPage)) {
                    showActivityPage();
                }
            }
        }
    }

    /**
     * Offers the update again when the update reply has one; no dialog is added while one shows.
     */
    final void checkUpdate() {
        // Does nothing when no reply is stored or when the stored reply reports no update.
        if (checkUpdateResponse != null && "1".equals(checkUpdateResponse.getHaveUpdate())) {
            showUpdateDialog(checkUpdateResponse.getVersionName(), checkUpdateResponse.getContent(),
                    checkUpdateResponse.getDownLoadUrl());
        }
    }

    /**
     * 显示开屏广告
     */
    private void showActivityPage() {
        MainActivityImageHandler handler = new MainActivityImageHandler(MainActivity.this);
        // Posts a message 10 ms later to a MainActivityImageHandler that was built with this
        // activity.
        handler.sendEmptyMessageDelayed(0, 10);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key first closes an open popup. Otherwise, the first press shows a
                // toast and records the time, and a second press within 2000 ms exits the app.
                // Example: presses at 10000 and 11500 exit, while 10000 and 12500 only toast
                // twice. Because lastBackPressTime starts at 0, the first press always toasts.
                boolean isShowing = (popupWindow != null && popupWindow.isShowing());

                if (isShowing) {
                    popupWindow.dismiss();
                } else {
                    long time = System.currentTimeMillis();
                    if (time - lastBackPressTime > 2000) {
                        ToastUtils.showLongToast(MainActivity.this, "再按一次退出程序");
                        lastBackPressTime = time;
                    } else {
                        ((BmacNfc) getApplication()).exitApp();
                        // After exitApp, the break leaves the switch, so super.onKeyDown also
                        // receives this press.
                        break;
                    }
                }
                // Returning true consumes the press, so the default back handling does not run.
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshDotState();
        // 来自登录界面
        if (intent.getBooleanExtra("isComefromLogin", false)) {
            // After login, businessFragment replaces every fragment in the container and the other
            // tab fields are cleared, so those tabs are built again the next time they are
            // selected.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, businessFragment).commit();
            ticketFragment = null;
            myInformationFragment = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This local variable shadows the field; its value comes from AppStore.
        CheckUpdateResponse checkUpdateResponse = AppStore.getInstance().getCheckUpdateResponse();
        if (checkUpdateResponse != null) {
            // The splash advert check runs only when no update is pending; a stored reply with
            // haveUpdate "1" or update type "1" skips it.
            if ("1".equals(checkUpdateResponse.getHaveUpdate()) || "1".equals(checkUpdateResponse.getUpdateType())) {

            } else {
                checkActivityPopup();
            }
        } else {
            checkActivityPopup();
        }

        //友盟统计
        MobclickAgent.onResume(this);
    }
}
