/*
 * Checks NetworkUtils against Robolectric's ConnectivityManager shadow in three states. The first
 * is the shadow's default, then mobile disconnected with Wi-Fi connected, and finally both
 * disconnected. Each state is set up by replacing the NetworkInfo stored for a given network type.
 */
package cn.com.lanlenor.nfc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkUtilsTest {

    @Test
    public void networkTypeFollowsMobileThenWifi() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Before any change, the value comes from the shadow's default network info.
        assertEquals(2, NetworkUtils.getNetworkType(context));

        // Each NetworkInfo is built from a detailed state, a type, subtype 0, available set to
        // true, and a state. Mobile is made disconnected first, so the next check depends on Wi-Fi
        // alone.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        // With only the Wi-Fi entry connected, getNetworkType gives 1 and isWifiConnected gives
        // true.
        assertEquals(1, NetworkUtils.getNetworkType(context));
        assertTrue(NetworkUtils.isWifiConnected(context));

        // The Wi-Fi entry is replaced with a disconnected one while mobile stays disconnected, and
        // isNetworkAvailable is expected to report false.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertFalse(NetworkUtils.isNetworkAvailable(context));
    }
}
