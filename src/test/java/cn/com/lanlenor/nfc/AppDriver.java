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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app in tests as a user would: runs the main looper while requests go to the
 * stand-in backend, follows the screens the app opens, types and taps.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper until the condition holds (20 s at most); returns the condition. */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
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

    /** The next screen the app started, which must be of this class; it is created and shown. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = waitForStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next activity intent the app started, waiting for requests that lead to it. */
    public static Intent waitForStarted() {
        final Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication())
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
    }

    /** Logs in on the login screen and returns the home screen that opens. */
    public static MainActivity logIn(LoginActivity login, String loginName, String password) {
        type(login, R.id.et_login_name, loginName);
        type(login, R.id.et_login_password, password);
        tap(login, R.id.btn_login);
        return follow(MainActivity.class);
    }
}
