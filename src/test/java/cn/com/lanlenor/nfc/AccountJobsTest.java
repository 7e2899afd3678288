/*
 * Robolectric tests that drive the app's account flows through its real screens with AppDriver
 * while Backend answers their requests. Each test starts Backend in setUp and stops it in
 * tearDown. In between, the tests tap views, type into fields and use AppDriver.waitUntil for
 * asynchronous answers. They then check what AppStore holds, which dialogs, toasts and popups
 * show, and which activity or service the app asked to start. Shared helpers start the app from
 * the splash screen, register and log in the fixed account, and look for dialog text, visible
 * fragments or title-bar actions. Several tests depend on the order of their steps, such as
 * reading an SMS code only after the request for it has finished.
 */
package cn.com.lanlenor.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lanlenor.nfc.event.DownloadEvent;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service.UpdateAPPService;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.FindPassWordActivity;
import cn.com.lanlenor.nfc.ui.activity.GuideActivity;
import cn.com.lanlenor.nfc.ui.activity.LoginActivity;
import cn.com.lanlenor.nfc.ui.activity.MainActivity;
import cn.com.lanlenor.nfc.ui.activity.RegisterActivity;
import cn.com.lanlenor.nfc.ui.activity.SettingInfoActivity;
import cn.com.lanlenor.nfc.ui.activity.SplashActivity;
import cn.com.lanlenor.nfc.ui.fragment.BusinessFragment;
import cn.com.lanlenor.nfc.ui.fragment.MyInformationFragment;
import cn.com.lanlenor.nfc.ui.fragment.TicketFragment;
import cn.com.lanlenor.nfc.ui.widget.ActionClickListener;

import com.daimajia.slider.library.SliderLayout;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import standin.backend.Backend;

/**
 * The start, the guide, register, log in, find password, home, session expiry, log out
 * and the update, each run from the app's screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Every registration and login in these tests uses this one phone number, name and password.
     */
    private static final String PHONE = "13800000001";
    private static final String NAME = "zhangsan01";
    private static final String PASSWORD = "secret123";
    /**
     * Image bytes that Backend serves as the promotion picture in the home test.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped after it, so the requests the screens send get
        // answers.
        Backend.start(0);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Starts the app from its launcher screen and returns the intent it opens after the splash GIF. */
    private static Intent startApp() {
        // setup runs the splash screen through create, start and resume; elapsing 30 seconds lets
        // its delayed navigation run, and waitForStarted returns the intent it started.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppDriver.elapse(30000);
        return AppDriver.waitForStarted();
    }

    private static MainActivity signUpAndLogIn() {
        // Registration returns the login screen, and logging in from it ends on the home screen.
        return AppDriver.logIn(AppDriver.signUp(PHONE, NAME, PASSWORD), NAME, PASSWORD);
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so text in an older dialog is not found.
        return dialog != null && dialog.isShowing()
                && AppDriver.findByText(dialog.getWindow().getDecorView(), text) != null;
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertNotNull(intent);
        // The intent's target is compared by class name, so the check names the screen the app
        // meant to open.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void guideShowsFourPagesOnFirstStartOnly() {
        // On a first start the splash opens the guide, which is built here with that same intent.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, startApp()).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpagerItem);
        assertEquals(4, pager.getAdapter().getCount());
        // The start button stays hidden until the last of the four pages.
        assertEquals(View.GONE, guide.findViewById(R.id.btn_start).getVisibility());
        ((ViewGroup) guide.findViewById(R.id.images)).getChildAt(3).performClick();
        // Clicking the fourth indicator shows the last page and its start button. After the guide
        // is left, the next start goes straight to login.
        AppDriver.tap(guide, R.id.btn_start);
        AppDriver.follow(LoginActivity.class);
        assertOpens(LoginActivity.class, startApp());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        LoginActivity login = AppDriver.signUp(PHONE, NAME, PASSWORD);
        // Registration alone stores the phone number in AppStore without logging in.
        assertEquals(PHONE, AppStore.getInstance().getUserInfo().getMobileNum());

        AppDriver.type(login, R.id.et_login_name, NAME);
        AppDriver.type(login, R.id.et_login_password, "wrong-one");
        AppDriver.tap(login, R.id.btn_login);
        // A wrong password must bring the error dialog and leave the user logged out.
        assertTrue(AppDriver.waitUntil(() -> dialogShows("用户名或密码错误")));
        assertFalse(AppStore.getInstance().isLoggedIn());

        // The error dialog is dismissed first, so the retry happens on the same login screen.
        AppDriver.tapInDialog("确认");
        AppDriver.logIn(login, NAME, PASSWORD);
        UserInfo user = AppStore.getInstance().getUserInfo();
        assertEquals(NAME, user.getLoginname());
        // A successful login stores a non-empty session id with the user.
        assertFalse(user.getSessionId().isEmpty());
    }

    @Test
    public void registerRefusesABadPhoneNumberAndMismatchedPasswords() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A seven-digit number fails the app's own check, so only a toast appears and no SMS
        // reaches Backend.
        AppDriver.type(register, R.id.et_register_input_phoneNo, "1380000");
        AppDriver.tap(register, R.id.btn_register_get_authCode);
        assertEquals("请输入正确的手机号码", AppDriver.toast());
        assertNull(Backend.lastSms("1380000"));

        AppDriver.type(register, R.id.et_register_input_phoneNo, PHONE);
        AppDriver.tap(register, R.id.btn_register_get_authCode);
        // The code is read only after Backend recorded the SMS and the app's progress dialog has
        // closed, so the request has finished.
        assertTrue(AppDriver.waitUntil(() -> Backend.lastSms(PHONE) != null
                && !ShadowDialog.getLatestDialog().isShowing()));
        AppDriver.type(register, R.id.et_register_input_authCode, Backend.lastSms(PHONE));
        // The agreement box must be ticked before the next step is allowed.
        register.findViewById(R.id.cb_regitser_agree_agreement).performClick();
        AppDriver.tap(register, R.id.btn_register_next);
        // The second step adds the name and password fields to the same activity, and the test
        // waits until they exist.
        assertTrue(AppDriver.waitUntil(() -> register.findViewById(R.id.input_login_name) != null));
        AppDriver.type(register, R.id.input_login_name, NAME);
        AppDriver.type(register, R.id.input_pwd, PASSWORD);
        // The confirmation differs by one character, so the app must show a toast and start no
        // activity.
        AppDriver.type(register, R.id.verify_input_pwd, PASSWORD + "4");
        AppDriver.tap(register, R.id.tv_confirm);
        // Lets the queued work run before the toast is read.
        AppDriver.elapse(100);
        assertEquals("两次输入的密码不一致", AppDriver.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rememberedNameComesBackInTheDropDown() {
        LoginActivity login = AppDriver.signUp(PHONE, NAME, PASSWORD);
        // A freshly registered account leaves the name field empty.
        assertEquals("", ((TextView) login.findViewById(R.id.et_login_name)).getText().toString());
        // After remember name is ticked, a new login screen fills in the registered name and lists
        // it in its drop-down.
        login.findViewById(R.id.cb_remember_name).performClick();

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(NAME, ((TextView) again.findViewById(R.id.et_login_name)).getText().toString());
        AppDriver.tap(again, R.id.tv_login_names);
        PopupWindow names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(names.isShowing());
        assertNotNull(AppDriver.findByText(names.getContentView(), NAME));
    }

    @Test
    public void findPasswordSetsANewPasswordThatLogsIn() {
        AppDriver.signUp(PHONE, NAME, PASSWORD);
        FindPassWordActivity find = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
        AppDriver.type(find, R.id.find_password_input_phoneno, PHONE);
        // The code sent at registration is kept, so the wait below can tell when a new SMS has
        // arrived.
        String registerCode = Backend.lastSms(PHONE);
        AppDriver.tap(find, R.id.find_password_authcode_get);
        // The wait requires both a different code and a closed progress dialog.
        assertTrue(AppDriver.waitUntil(() -> !Backend.lastSms(PHONE).equals(registerCode)
                && !ShadowDialog.getLatestDialog().isShowing()));
        AppDriver.type(find, R.id.find_password_input_authcode, Backend.lastSms(PHONE));
        AppDriver.tap(find, R.id.find_password_next);
        assertTrue(AppDriver.waitUntil(() -> find.findViewById(R.id.fidn_password_name) != null));
        // The second step shows the account name found for the phone number.
        assertEquals(NAME, ((TextView) find.findViewById(R.id.fidn_password_name)).getText().toString());
        AppDriver.type(find, R.id.find_password_new, "newpass456");
        AppDriver.type(find, R.id.find_password_confirm, "newpass456");
        AppDriver.tap(find, R.id.find_password_button);

        // Saving the new password opens the login screen, where only the new password is tried.
        LoginActivity login = AppDriver.follow(LoginActivity.class);
        AppDriver.logIn(login, NAME, "newpass456");
        assertTrue(AppStore.getInstance().isLoggedIn());
    }

    @Test
    public void homeShowsTheStartAnswersAndSwitchesTabs() {
        // The promotion is offered before the start so the init answer carries its image.
        Backend.offerPromotion(PNG);
        // The first start runs the init request, and the test waits until AppStore holds its
        // answer.
        assertOpens(GuideActivity.class, startApp());
        assertTrue(AppDriver.waitUntil(() -> AppStore.getInstance().getAppInitResponse() != null));
        MainActivity home = signUpAndLogIn();

        // The dot on the bottom bar appears once the home data has arrived.
        assertTrue(AppDriver.waitUntil(() -> home.findViewById(R.id.bottom_dot_tv).getVisibility() == View.VISIBLE));
        assertEquals(Integer.valueOf(1000), AppStore.getInstance().getCodeMap().get("10"));
        assertTrue(((SliderLayout) home.findViewById(R.id.slider)).getCurrentSlider().getUrl().endsWith("/img/promotion.png"));
        assertEquals("快充券充值网点扩大到全市", ((TextView) home.findViewById(R.id.tv_news)).getText().toString());
        // After one more second the home screen shows a popup, which is dismissed so the tab
        // clicks reach the bar.
        AppDriver.elapse(1000);
        assertTrue(AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        ViewGroup tabs = home.findViewById(R.id.bottom_layout);
        tabs.getChildAt(1).performClick();
        AppDriver.elapse(100);
        // Opening the second tab hides the dot as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.bottom_dot_tv).getVisibility());
        assertTrue(shows(home, TicketFragment.class) && !shows(home, BusinessFragment.class));
        tabs.getChildAt(2).performClick();
        AppDriver.elapse(100);
        assertTrue(shows(home, MyInformationFragment.class) && !shows(home, TicketFragment.class));
    }

    /** A login from the open home screen comes back to it; the 个人 tab still shows afterwards. */
    @Test
    public void personalTabShowsAgainAfterALoginFromHome() {
        LoginActivity login = AppDriver.signUp(PHONE, NAME, PASSWORD);
        // The home screen is built while the registration's login screen already exists, as when
        // login is opened from home.
        org.robolectric.android.controller.ActivityController<MainActivity> ctl =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = ctl.get();
        ViewGroup tabs = home.findViewById(R.id.bottom_layout);
        // The third tab is opened before logging in, so the test covers a tab that was already
        // shown.
        tabs.getChildAt(2).performClick();
        AppDriver.elapse(100);
        AppDriver.type(login, R.id.et_login_name, NAME);
        AppDriver.type(login, R.id.et_login_password, PASSWORD);
        AppDriver.tap(login, R.id.btn_login);
        // The intent the login started is delivered to the existing home screen through newIntent
        // instead of a new activity.
        ctl.newIntent(AppDriver.waitForStarted());
        // Switching away and back must show the personal fragment again.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(2).performClick();
        AppDriver.elapse(100);
        assertTrue(shows(home, MyInformationFragment.class));
    }

    private static boolean shows(MainActivity home, Class<? extends Fragment> tab) {
        // A tab counts as shown only when an attached fragment of that class is visible, so hidden
        // fragments are skipped.
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> tab.isInstance(f) && f.isVisible());
    }

    @Test
    public void homeSendsTheDeviceLocationWithTheAppInit() {
        // The device reports where it is; SessionManager, started with the app, hands it to AppStore.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The coordinates are matched below as exact strings, so they must keep these digits.
        here.setLatitude(39.9087);
        here.setLongitude(116.4601);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The location service reports this fix, and elapsing 0 runs whatever the main looper has
        // queued.
        shadowOf(locations).simulateLocation(here);
        AppDriver.elapse(0);

        // Backend prints each request it receives to System.out. Output is captured during login
        // and restored in finally even if login fails.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true));
        try {
            MainActivity home = signUpAndLogIn();
            AppDriver.waitUntil(() -> home.findViewById(R.id.tv_news).isShown());
        } finally {
            System.setOut(out);
        }
        String sent = new String(log.toByteArray(), StandardCharsets.UTF_8);
        // A request line with funCode YYCSH and both coordinates must appear; on failure the whole
        // log becomes the message.
        assertTrue(sent, Arrays.stream(sent.split("\n")).anyMatch(line -> line.startsWith("[backend] <- ")
                && line.contains("\"funCode\":\"YYCSH\"") && line.contains("\"latitude\":\"39.9087\"")
                && line.contains("\"longitude\":\"116.4601\"")));
    }

    @Test
    public void expiredSessionBringsTheLoginScreenWithTheNameKept() {
        MainActivity home = signUpAndLogIn();
        UserInfo user = AppStore.getInstance().getUserInfo();
        // The stored session id is replaced, so the next request carries one the backend no longer
        // accepts.
        user.setSessionId("0000");
        AppStore.getInstance().saveUserInfo(user);
        ((ViewGroup) home.findViewById(R.id.bottom_layout)).getChildAt(1).performClick();
        // Opening the second tab sends a request, and its expiry answer opens the login screen.
        AppDriver.follow(LoginActivity.class);
        assertFalse(AppStore.getInstance().isLoggedIn());
        // Expiry logs the user out but keeps the login name in AppStore.
        assertEquals(NAME, AppStore.getInstance().getUserInfo().getLoginname());
    }

    @Test
    public void logOutLeadsToLoginNowAndOnTheNextStart() {
        // Clearing the first-guide flag makes startApp skip the guide.
        AppStore.getInstance().saveFirstGuide(false); // not the first start
        signUpAndLogIn();
        // With a logged-in user the splash opens home, which is built with that intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, startApp()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_layout)).getChildAt(2).performClick();
        AppDriver.elapse(100);
        // The settings icon has no id here, so it is found by its listener type.
        clickAction(home.getWindow().getDecorView());
        SettingInfoActivity settings = AppDriver.follow(SettingInfoActivity.class);
        AppDriver.tap(settings, R.id.logout_ll);
        AppDriver.follow(LoginActivity.class);
        assertFalse(AppStore.getInstance().isLoggedIn());
        // After logout the next start opens login.
        assertOpens(LoginActivity.class, startApp());
    }

    /** Taps the first title-bar action under the view (the settings icon of the "个人" tab). */
    private static boolean clickAction(View view) {
        // Only shown views count, so actions on hidden tabs are never tapped; the search is
        // depth-first in child order and stops at the first tap.
        if (view.isShown() && shadowOf(view).getOnClickListener() instanceof ActionClickListener) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickAction(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndChecked() {
        // Version 9.9 is offered with a package that is plain text, so the download completes but
        // the package check fails.
        Backend.offerUpdate("9.9", "1", "修复已知问题", "not a package".getBytes(StandardCharsets.UTF_8));
        signUpAndLogIn();
        assertTrue(AppDriver.waitUntil(() -> dialogShows("立即更新")));
        AppDriver.tapInDialog("立即更新");

        // Tapping the update button asks for UpdateAPPService, and the test runs the service
        // itself from that intent.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateAPPService.class.getName(), download.getComponent().getClassName());
        // External storage must be mounted for the service to save the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's SD card
        Progress progress = new Progress();
        // Progress is registered before the service starts so that no event is missed, and it is
        // unregistered after the failure dialog appears.
        EventBus.getDefault().register(progress);
        Robolectric.buildService(UpdateAPPService.class, download).create().startCommand(0, 1);
        // The whole file came from the backend, and the check refuses it: it is no package of this app.
        assertTrue(AppDriver.waitUntil(() -> dialogShows("下载失败，是否重新下载？")));
        EventBus.getDefault().unregister(progress);
        // Progress reached 100, so the failure came after the whole file had arrived.
        assertEquals(100, progress.percent);
    }

    /** The download progress the home screen shows (its progress dialog follows these events). */
    public static class Progress {
        /**
         * The highest percent seen, so an older event arriving late cannot lower it.
         */
        int percent;

        public void onEventMainThread(DownloadEvent event) {
            percent = Math.max(percent, event.getProgress());
        }
    }
}
