/*
 * Drives the app under Robolectric from its launcher through the guide, sign-up and login to the
 * MyInformation tab, then checks the settings screen and the screens reached from it or from the
 * tab's menu grid. Each test gets its own Backend run: setUp starts it and marks NFC hardware
 * present, and tearDown stops it. home() chains the launcher, guide and login screens. The helpers
 * below it find grid entries by text, title-bar actions by child position, and search fields by
 * id. Tests that need no login build one activity directly instead of calling home().
 */
package cn.com.lanlenor.nfc;

import static cn.com.lanlenor.nfc.AppDriver.follow;
import static cn.com.lanlenor.nfc.AppDriver.tap;
import static cn.com.lanlenor.nfc.AppDriver.tapInDialog;
import static cn.com.lanlenor.nfc.AppDriver.toast;
import static cn.com.lanlenor.nfc.AppDriver.type;
import static cn.com.lanlenor.nfc.AppDriver.waitForStarted;
import static cn.com.lanlenor.nfc.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanlenor.nfc.model.SupportModels;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.AboutActivity;
import cn.com.lanlenor.nfc.ui.activity.AdviceFeedbackActivity;
import cn.com.lanlenor.nfc.ui.activity.BonusPointPswActivity;
import cn.com.lanlenor.nfc.ui.activity.CardModeActivity;
import cn.com.lanlenor.nfc.ui.activity.CommonProblemActivity;
import cn.com.lanlenor.nfc.ui.activity.FindPassWordActivity;
import cn.com.lanlenor.nfc.ui.activity.GuideActivity;
import cn.com.lanlenor.nfc.ui.activity.LoginActivity;
import cn.com.lanlenor.nfc.ui.activity.MainActivity;
import cn.com.lanlenor.nfc.ui.activity.MySettingActivity;
import cn.com.lanlenor.nfc.ui.activity.QuickRechargeSettingActivity;
import cn.com.lanlenor.nfc.ui.activity.SettingInfoActivity;
import cn.com.lanlenor.nfc.ui.activity.SplashActivity;
import cn.com.lanlenor.nfc.ui.activity.SupportModelsActivity;
import cn.com.lanlenor.nfc.ui.activity.WebActivity;
import cn.com.lanlenor.nfc.ui.fragment.MyInformationFragment;
import cn.com.lanlenor.nfc.ui.widget.PTRListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowWebView;

import standin.backend.Backend;

/**
 * The settings screen and the screens of the MyInformation tab (personal settings, feedback,
 * common problems, supported models, about, web page), run from the app's start against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * One account for every test that calls home(): signUp registers it, logIn uses NAME and
     * PASSWORD, and NAME is later expected on the MyInformation header and on MySettingActivity.
     */
    private static final String PHONE = "13800001212";
    private static final String NAME = "settings01";
    private static final String PASSWORD = "pass1234";

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed instead of a fixed port, so any URL a test builds for itself comes from
        // Backend.url().
        Backend.start(0);
        // A phone with NFC.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Starts from the launcher, signs up and logs in; returns home with the MyInformation tab shown. */
    private MainActivity home() {
        // The splash activity is not kept. The app moves on by starting other activities, which
        // follow() picks up from the shadowed application.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Both start-up responses must be stored in AppStore before the clock is advanced.
        // Otherwise the splash's next step could run without the init and update-check data.
        waitUntil(() -> AppStore.getInstance().getAppInitResponse() != null
                && AppStore.getInstance().getCheckUpdateResponse() != null);
        // Advances 30 seconds of scheduler time so that any delayed move off the splash has fired
        // before follow() looks for the guide.
        AppDriver.elapse(30000);
        GuideActivity guide = follow(GuideActivity.class);
        ViewGroup dots = guide.findViewById(R.id.images);
        // Clicking the last dot jumps to the last guide page, where btn_start is tapped next.
        // performClick returns true only when a click listener ran, so the assertion also proves
        // the dot is wired.
        assertTrue(dots.getChildAt(dots.getChildCount() - 1).performClick());
        tap(guide, R.id.btn_start);
        follow(LoginActivity.class);
        // signUp leaves the user on a LoginActivity, and logIn uses that screen with the same name
        // and password to reach MainActivity.
        MainActivity main = AppDriver.logIn(AppDriver.signUp(PHONE, NAME, PASSWORD), NAME, PASSWORD);
        return myInformationTab(main);
    }

    private static MainActivity myInformationTab(MainActivity main) {
        ViewGroup bottom = main.findViewById(R.id.bottom_layout);
        // Child 2 of the bottom bar is the MyInformation tab, and the assertion fails if no
        // listener handles the click.
        assertTrue(bottom.getChildAt(2).performClick());
        // gview exists only once the tab's fragment view is inflated, so this wait covers the
        // fragment transaction started by the tab click.
        waitUntil(() -> main.findViewById(R.id.gview) != null);
        return main;
    }

    private static void tapMenu(Activity screen, String title) {
        GridView grid = screen.findViewById(R.id.gview);
        ListAdapter adapter = grid.getAdapter();
        // Each row is built fresh through getView with a null convertView, then searched for the
        // title. Position and id are both passed as i, so the grid's item listener gets what a
        // real tap would give. The method throws an AssertionError when no row carries the title.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, grid);
            if (AppDriver.findByText(item, title) != null) {
                grid.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    private static void tapTitleAction(View screen, int titleBarId) {
        ViewGroup bar = screen.findViewById(titleBarId);
        // Child 2 of the title bar holds its action views, and the first action is clicked. A
        // change to the bar's layout order would break every caller.
        ViewGroup actions = (ViewGroup) bar.getChildAt(2);
        assertTrue(actions.getChildAt(0).performClick());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void search(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        // The field is made the focused view both in the view tree and in the shadowed activity.
        // IME_ACTION_SEARCH then calls the field's editor action listener, as the keyboard's
        // search key would.
        assertTrue(field.requestFocus());
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static SettingInfoActivity settings(MainActivity main) {
        // Scans every fragment of the activity for MyInformationFragment, because its settings
        // entry is a title action inside that fragment's view. If none matches, no tap happens and
        // follow() fails.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyInformationFragment) {
                tapTitleAction(tab.getView(), R.id.titlebar);
            }
        }
        return follow(SettingInfoActivity.class);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndTheUpdateCheckSaysLatest() {
        SettingInfoActivity settings = settings(home());
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i], so both
        // must be changed together.
        int[] rows = {R.id.aboutQuickSetting_ll, R.id.aboutFeedback_ll, R.id.aboutSupportMobileType_ll,
                R.id.commonProblem_ll, R.id.privacyRules_ll, R.id.aboutUs_ll};
        Class<?>[] screens = {QuickRechargeSettingActivity.class, AdviceFeedbackActivity.class,
                SupportModelsActivity.class, CommonProblemActivity.class, AboutActivity.class,
                CardModeActivity.class};
        // Checks that the about-us row is shown before the loop taps it.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.aboutUs_ll).getVisibility());
        for (int i = 0; i < rows.length; i++) {
            tap(settings, rows[i]);
            // Only the started intent's target class is compared, so the screens in the list are
            // never created.
            Intent next = waitForStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // No update has been offered to the Backend here, so the check ends in the latest-version
        // toast.
        tap(settings, R.id.aboutCheckUpdate_ll);
        assertEquals("你使用的已是最新版本", toast());
    }

    @Test
    public void theUpdateCheckOffersANewerVersion() {
        // The update is offered before home(), so the Backend already serves it at start-up. The
        // '|' in the notes becomes line breaks: the dialog text below is the version line, a blank
        // line, then each part on its own line ending in a newline.
        Backend.offerUpdate("9.9.9", "2", "新的充值方式|修复问题", new byte[]{1, 2, 3});
        SettingInfoActivity settings = settings(home());
        tap(settings, R.id.aboutCheckUpdate_ll);
        // The dialog is the most recent one the shadow recorded, and the asserted texts must match
        // whole TextViews.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(AppDriver.findByText(dialog, "版本号：9.9.9\n\n新的充值方式\n修复问题\n"));
        assertNotNull(AppDriver.findByText(dialog, "立即更新"));
    }

    @Test
    public void feedbackIsSentAndClosesTheScreen() {
        MainActivity main = home();
        tapMenu(main, "意见反馈");
        AdviceFeedbackActivity feedback = follow(AdviceFeedbackActivity.class);
        type(feedback, R.id.et_content, "充值后余额显示不对");
        tap(feedback, R.id.btn_submit);
        assertTrue(waitUntil(feedback::isFinishing));
        assertEquals("意见反馈成功,感谢您的反馈!", toast());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndHoldsBackTextPast400() {
        // Built directly without a login, since the empty check and the length limit show a toast
        // without a request. Three spaces count as empty text.
        AdviceFeedbackActivity feedback = Robolectric.buildActivity(AdviceFeedbackActivity.class).setup().get();
        type(feedback, R.id.et_content, "   ");
        tap(feedback, R.id.btn_submit);
        assertEquals("内容不得为空!", toast());
        assertFalse(feedback.isFinishing());

        // new char[400] is filled with '\0', and replacing each one gives exactly 400 'a'
        // characters, the limit itself.
        String kept = new String(new char[400]).replace('\0', 'a');
        type(feedback, R.id.et_content, kept);
        ((EditText) feedback.findViewById(R.id.et_content)).append("b");
        assertEquals("内容长度不得超过400!", toast());
        assertEquals(kept, text(feedback, R.id.et_content));
    }

    @Test
    public void commonProblemsListSearchAndNothingFound() {
        MainActivity main = home();
        tapMenu(main, "常见问题");
        CommonProblemActivity problems = follow(CommonProblemActivity.class);
        ExpandableListView list = problems.findViewById(R.id.expand_list_view);
        // The full list from the Backend has six groups. The adapter is null until the first
        // response arrives, hence the null check.
        assertTrue(waitUntil(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 6));

        // The keyword narrows the list to one group, whose title is checked next.
        search(problems, R.id.search_et, "积分");
        assertTrue(waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1));
        assertEquals("积分有什么用？", list.getExpandableListAdapter().getGroup(0));

        // A keyword with no match empties the list and also shows the no-data toast.
        search(problems, R.id.search_et, "没有这个问题");
        assertTrue(waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 0));
        assertEquals("没有相关数据", toast());
    }

    @Test
    public void commonProblemsLoadOnAPhoneWithoutMobileData() {
        // A wifi-only phone has no mobile network at all, only wifi.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry models a phone with no mobile network, while wifi is connected, and
        // the list must still load all six groups.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        CommonProblemActivity problems = Robolectric.buildActivity(CommonProblemActivity.class).setup().get();
        ExpandableListView list = problems.findViewById(R.id.expand_list_view);
        assertTrue(waitUntil(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 6));
    }

    @Test
    public void commonProblemsOfflineOnlySayThatTheNetworkIsDown() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are reported disconnected, so the screen stops at the network
        // message.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Robolectric.buildActivity(CommonProblemActivity.class).setup();
        // Gives the message dialog time to show before the latest dialog is read.
        AppDriver.elapse(100);
        // No request follows, so no loading dialog replaces the message.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(AppDriver.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "网络不可用，请检查网络配置后重试！"));
    }

    @Test
    public void supportedModelsSearchRunsWithoutATapOnTheField() {
        SupportModelsActivity models = Robolectric.buildActivity(SupportModelsActivity.class).setup().get();
        // The field is never tapped first, and the search helper gives it focus directly.
        search(models, R.id.search_netpoint_tv, "A");
        ListView rows = ((PTRListView) models.findViewById(R.id.query_netpoint_lv)).getListView();
        // getCount includes footer views, so they are subtracted to count models only; 10 is the
        // first page.
        assertTrue(waitUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 10));
    }

    @Test
    public void supportedModelsStatusSearchPagingAndUpload() {
        SettingInfoActivity settings = settings(home());
        tap(settings, R.id.aboutSupportMobileType_ll);
        SupportModelsActivity models = follow(SupportModelsActivity.class);
        // The default shadowed device is not a listed model, so the status text reports no
        // adaptation.
        assertTrue(waitUntil(() -> "本机暂无适配".equals(text(models, R.id.supportmodels_mobilemode_tv))));

        tap(models, R.id.search_netpoint_tv);
        search(models, R.id.search_netpoint_tv, "A");
        PTRListView list = models.findViewById(R.id.query_netpoint_lv);
        ListView rows = list.getListView();
        // 11 models match: a first page of 10, then the footer asks for the rest.
        assertTrue(waitUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 10));
        // The last adapter position is the footer, and clicking it asks for the next page. 11
        // matches means 10 rows, then 11.
        assertTrue(rows.getAdapter().getView(rows.getCount() - 1, null, rows).performClick());
        assertTrue(waitUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 11));

        assertEquals(View.VISIBLE, models.findViewById(R.id.supportmodels_upmobile_tv).getVisibility());
        // Uploading this phone's model shows the success text. A fresh instance afterwards no
        // longer offers upload, so the result outlives the first activity.
        tap(models, R.id.supportmodels_upmobile_tv);
        assertTrue(waitUntil(() -> models.findViewById(R.id.supportmodels_upmobile_success_tv)
                .getVisibility() == View.VISIBLE));
        SupportModelsActivity again = Robolectric.buildActivity(SupportModelsActivity.class).setup().get();
        assertTrue(waitUntil(() -> "本机暂无适配".equals(text(again, R.id.supportmodels_mobilemode_tv))));
        assertTrue(again.findViewById(R.id.supportmodels_upmobile_tv).getVisibility() != View.VISIBLE);
    }

    /** 21 models match "O": the footer brings the second page of 10, then the third with the last one. */
    @Test
    public void supportedModelsSearchPagesOnPastTheSecondPage() {
        SupportModelsActivity models = Robolectric.buildActivity(SupportModelsActivity.class).setup().get();
        search(models, R.id.search_netpoint_tv, "O");
        ListView rows = ((PTRListView) models.findViewById(R.id.query_netpoint_lv)).getListView();
        // Pages come as 10, then 10+10=20, then 20+1=21. The footer is clicked only while fewer
        // than 21 rows are shown, since no further page exists.
        for (int shown : new int[] {10, 20, 21}) {
            assertTrue(waitUntil(() -> rows.getCount() - rows.getFooterViewsCount() == shown));
            if (shown < 21) {
                assertTrue(rows.getAdapter().getView(rows.getCount() - 1, null, rows).performClick());
            }
        }
        // Position 20 is the 21st model, the one the third page brings.
        assertEquals("OPPO K3", ((SupportModels) rows.getItemAtPosition(20)).getMobileName());
    }

    @Test
    public void aListedPhoneRunsPerfectlyAndOffersNoUpload() {
        // The shadowed build reports a brand and model that the Backend lists, so the screen shows
        // the runs-perfectly status and hides the upload button (GONE, not just invisible).
        ShadowBuild.setBrand("HUAWEI");
        ShadowBuild.setModel("MHA-AL00");
        SupportModelsActivity models = Robolectric.buildActivity(SupportModelsActivity.class).setup().get();
        assertTrue(waitUntil(() -> "完美运行!".equals(text(models, R.id.supportmodels_mobilemode_tv))));
        assertEquals(View.GONE, models.findViewById(R.id.supportmodels_upmobile_tv).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionDialsTheHotlineAndOpensTheWebsite() {
        MainActivity main = home();
        tapMenu(main, "关于我们");
        AboutActivity about = follow(AboutActivity.class);
        assertTrue(text(about, R.id.tv_version).startsWith("版本号:"));
        // The hotline tap opens a confirm dialog, and only after its button is pressed is a call
        // intent started, with the number as a tel URI.
        tap(about, R.id.call_esq);
        tapInDialog("致电客服");
        Intent call = waitForStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0100", call.getDataString());

        tap(about, R.id.to_bmac_web);
        WebActivity web = follow(WebActivity.class);
        // The shadow records the last URL loaded into the WebView, here the website behind the
        // about screen's link.
        ShadowWebView page = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView));
        assertEquals("http://www.transitcard.example/", page.getLastLoadedUrl());
    }

    @Test
    public void webPageGoesBackThroughItsHistoryAndShares() {
        home();
        // WebActivity reads web_url, title and isShare from the intent, and isShare true gives the
        // title bar its share action.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", Backend.url() + "/notice").putExtra("title", "公告").putExtra("isShare", true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.webView);
        assertEquals(Backend.url() + "/notice", shadowOf(view).getLastLoadedUrl());
        // This screen's title bar uses lTitleBar, and its first action opens the share sheet that
        // OnekeyShare records.
        tapTitleAction(web.getWindow().getDecorView(), R.id.lTitleBar);
        assertNotNull(OnekeyShare.lastShown());
        // pick returns the parameters prepared for one platform. The site field carries the app's
        // name, and the title is fixed text.
        Platform.ShareParams shared = OnekeyShare.lastShown().pick("SinaWeibo");
        assertEquals(web.getString(R.string.app_name), shared.get("site"));
        assertEquals("示例公交卡手机充值", shared.get("title"));

        // The page loads, then a link on it opens a second page in the same view.
        shadowOf(view).pushEntryToHistory(Backend.url() + "/notice");
        // Two history entries are pushed so the view can go back once.
        shadowOf(view).pushEntryToHistory(Backend.url() + "/notice?page=2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back key goes back within the WebView, and the activity stays open.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(Backend.url() + "/notice", view.copyBackForwardList().getCurrentItem().getUrl());
        assertFalse(web.isFinishing());
        // At the first entry nothing is left to go back to, so the same key finishes the activity.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void aWebPageWithoutAUrlCloses() {
        // Without a web_url extra the activity finishes at once and shows the open-failed toast.
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertTrue(web.isFinishing());
        assertEquals("打开失败！", toast());
    }

    @Test
    public void myInformationShowsTheNameKeepsTheAssetsToggleAndCallsTheHotline() {
        MainActivity main = home();
        // When logged in, the header shows the user's name and hides the not-logged-in text.
        assertEquals(NAME, text(main, R.id.txt_username));
        assertEquals(View.GONE, main.findViewById(R.id.txt_notlogin).getVisibility());
        // The assets row is live once the bonus-point account is open (mall -> open account).
        assertTrue(waitUntil(() -> "未开通".equals(text(main, R.id.myinfo_bonuspoint_tv))));
        // The mall row asks whether to open the bonus-point account, and "是" is found among the
        // dialog's texts before it is pressed.
        tap(main, R.id.rl_myinfo_mall);
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && AppDriver.findByText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是") != null));
        tapInDialog("是");
        BonusPointPswActivity psw = AppDriver.follow(main, BonusPointPswActivity.class);
        // The same six-digit password is submitted twice, once to set it and once to confirm,
        // after which the screen closes.
        for (int i = 0; i < 2; i++) {
            type(psw, R.id.etLoginInputPwd, "135790");
            tap(psw, R.id.btnCommit);
        }
        assertTrue(waitUntil(psw::isFinishing));

        // A newly built MainActivity reads the opened account, showing 0 points and 0 assets.
        MainActivity again = myInformationTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(waitUntil(() -> "0积分".equals(text(again, R.id.myinfo_bonuspoint_tv))));
        assertEquals("0", text(again, R.id.assets_tv));
        // The hide toggle masks the assets as four asterisks. A further fresh MainActivity still
        // shows them masked with the box checked, so the choice outlives the activity.
        again.findViewById(R.id.hide_cb).performClick();
        assertEquals("****", text(again, R.id.assets_tv));
        MainActivity restarted = myInformationTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(waitUntil(() -> "0积分".equals(text(restarted, R.id.myinfo_bonuspoint_tv))));
        assertEquals("****", text(restarted, R.id.assets_tv));
        assertTrue(((CheckBox) restarted.findViewById(R.id.hide_cb)).isChecked());

        // The customer-service entry goes through the same confirm dialog before the call intent.
        tapMenu(restarted, "客服");
        tapInDialog("致电客服");
        Intent call = waitForStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
    }

    @Test
    public void myInformationWithoutALoginSaysSo() {
        // No home() is called here, so nobody is logged in and the tab shows the not-logged-in
        // text instead of a name.
        MainActivity main = myInformationTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_notlogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txt_username).getVisibility());
    }

    @Test
    public void theHeaderOpensMySettingWhichShowsTheNameAndLeadsToChangePassword() {
        // my_setting_ll is the header row on the tab. MySettingActivity shows the signed-up name,
        // and its change-password row leads to FindPassWordActivity.
        tap(home(), R.id.my_setting_ll);
        MySettingActivity mySetting = follow(MySettingActivity.class);
        assertEquals(NAME, text(mySetting, R.id.user_name_tv));
        tap(mySetting, R.id.mysetting_change_pd);
        follow(FindPassWordActivity.class);
    }
}
