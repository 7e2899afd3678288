package cn.com.lanlenor.nfc;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanlenor.nfc.ui.activity.GuideActivity;
import cn.com.lanlenor.nfc.ui.activity.LoginActivity;
import cn.com.lanlenor.nfc.ui.activity.MainActivity;
import cn.com.lanlenor.nfc.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import standin.backend.Backend;

/**
 * The start command of the README: {@code mvn -B test -Dtest=RunApp}. Starts the stand-in backend
 * on 127.0.0.1:8980, then the app from its launcher under Robolectric (BmacNfc, SplashActivity),
 * and prints what each screen holds as it opens: the splash, the first-run guide, the login
 * screen, and home after a user (-Dnfc.run.phone, -Dnfc.run.name, -Dnfc.run.password) has
 * registered and logged in. Its name matches no test pattern, so {@code mvn test} leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Backend.start(new URI(Backend.DEFAULT_URL).getPort());
        try {
            show(Robolectric.buildActivity(SplashActivity.class).setup().get());
            AppDriver.elapse(30000);
            GuideActivity guide = show(AppDriver.follow(GuideActivity.class));
            ViewGroup dots = guide.findViewById(R.id.images);
            for (int page = 0; page < dots.getChildCount(); page++) {
                dots.getChildAt(page).performClick();
                AppDriver.elapse(500);
                System.out.println("   (guide page " + (page + 1) + " of " + dots.getChildCount() + ")");
            }
            AppDriver.tap(guide, R.id.btn_start);
            show(AppDriver.follow(LoginActivity.class));

            String name = System.getProperty("nfc.run.name", "demo_user");
            String password = System.getProperty("nfc.run.password", "demo123456");
            System.out.println("== registering " + name + ", then logging in ==");
            LoginActivity login = AppDriver.signUp(System.getProperty("nfc.run.phone", "13800000000"), name, password);
            MainActivity home = AppDriver.logIn(login, name, password);
            AppDriver.waitUntil(() -> home.findViewById(R.id.bottom_dot_tv).isShown());
            show(home);
        } finally {
            Backend.stop();
        }
    }

    /** Prints the screen's visible texts (empty fields by their hint) and any dialog over it. */
    private static <T extends Activity> T show(T screen) {
        AppDriver.elapse(500);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   -- dialog --");
            print(dialog.getWindow().getDecorView());
        }
        return screen;
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() == 0 && text instanceof EditText && text.getHint() != null
                    ? "[" + text.getHint() + "]" : text.getText().toString().trim();
            if (!shown.isEmpty()) {
                System.out.println("   " + shown.replace('\n', ' '));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
