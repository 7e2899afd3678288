package cn.com.lanlenor.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.com.lanlenor.nfc.ui.activity.LoginActivity;
import cn.com.lanlenor.nfc.ui.activity.MainActivity;
import cn.com.lanlenor.nfc.ui.activity.RegisterActivity;
import cn.com.lanlenor.nfc.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import standin.backend.Backend;

/**
 * Drives the app in tests as a user would: runs the main looper while requests go to the
 * stand-in backend, follows the screens the app opens, types and taps.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper until the condition holds (20 s at most); returns the condition. */
    public static boolean waitUntil(BooleanSupplier condition) {
        return waitUntil(condition, 20000);
    }

    /** As above, for at most this many milliseconds. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Lets the app's timers (animations, delayed posts) run for this long. */
    public static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The user comes back from WeChat a second after paying: WeChat's answer opens
     * WXPayEntryActivity, which hands it to the paying screen and closes.
     */
    public static void backFromWeChat() {
        elapse(1000);
        assertTrue(follow(WXPayEntryActivity.class).isFinishing());
    }

    /** The next screen the app started, which must be of this class; it is created and shown. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = waitForStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen that this screen started (or the app did), of this class; created and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        final Intent[] found = new Intent[1];
        waitUntil(() -> found[0] != null || (found[0] = shadowOf(from).getNextStartedActivity()) != null
                || (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("no screen was started", found[0]);
        assertEquals(screen.getName(), found[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    /** The next activity intent the app started, waiting for requests that lead to it. */
    public static Intent waitForStarted() {
        final Intent[] found = new Intent[1];
        waitUntil(() -> found[0] != null || (found[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return found[0];
    }

    public static void type(Activity screen, int id, String text) {
        EditText edit = screen.findViewById(id);
        assertNotNull("no field " + id, edit);
        edit.setText(text);
    }

    public static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + id, view);
        assertTrue(view.performClick());
        // Lets the click settle (the binders' debounce re-arms through a posted task).
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen and returns the home screen that opens. */
    public static MainActivity logIn(LoginActivity login, String loginName, String password) {
        type(login, R.id.et_login_name, loginName);
        type(login, R.id.et_login_password, password);
        tap(login, R.id.btn_login);
        return follow(MainActivity.class);
    }

    /** The text of the last toast the app showed (its own toast layout), or null. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        android.widget.TextView text = toast.getView() == null ? null
                : (android.widget.TextView) toast.getView().findViewById(R.id.toast_text);
        return text != null ? text.getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Taps the button with this text on the dialog shown last. */
    public static void tapInDialog(String label) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View button = findByText(dialog.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        assertTrue(button.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root whose text is exactly this, or null. */
    public static View findByText(View root, String text) {
        if (root instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Registers a user as a new user would, with the stand-in backend running: the login screen's
     * register link, phone number, the SMS code the backend sent, code check, then login name and
     * password twice. Returns the login screen the app opens afterwards.
     */
    public static LoginActivity signUp(String phone, String loginName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_login_register);
        RegisterActivity register = follow(RegisterActivity.class);
        String earlierCode = Backend.lastSms(phone);
        type(register, R.id.et_register_input_phoneNo, phone);
        tap(register, R.id.btn_register_get_authCode);
        // The reply (with the SMS sequence the check sends back) is in when the loading dialog closes.
        assertTrue("no SMS code", waitUntil(() -> !Objects.equals(Backend.lastSms(phone), earlierCode)
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        type(register, R.id.et_register_input_authCode, Backend.lastSms(phone));
        register.findViewById(R.id.cb_regitser_agree_agreement).performClick();
        tap(register, R.id.btn_register_next);
        assertTrue("code not accepted", waitUntil(() -> register.findViewById(R.id.input_login_name) != null));
        type(register, R.id.input_login_name, loginName);
        type(register, R.id.input_pwd, password);
        type(register, R.id.verify_input_pwd, password);
        tap(register, R.id.tv_confirm);
        return follow(LoginActivity.class);
    }
}
