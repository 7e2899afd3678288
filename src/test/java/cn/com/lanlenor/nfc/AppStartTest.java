package cn.com.lanlenor.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.GuideActivity;
import cn.com.lanlenor.nfc.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.backend.Backend;

/**
 * The app starts as Android starts it: the manifest's Application (BmacNfc), then the launcher
 * screen, which asks the backend for the update check and the app init and, after its animation,
 * opens the first-run guide.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void splashAsksTheBackendAndOpensTheGuide() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BmacNfc);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The replies come on worker threads and are handed to the main thread.
        long end = System.currentTimeMillis() + 20000;
        while ((AppStore.getInstance().getAppInitResponse() == null
                || AppStore.getInstance().getCheckUpdateResponse() == null)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(AppStore.getInstance().getAppInitResponse());
        assertNotNull(AppStore.getInstance().getCheckUpdateResponse());

        // The splash animation plays once; when it ends the next screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
