// Stand-in for the Sharkey wearable's companion app under Robolectric: the package manager reports com.watchdata.sharkeyII as installed (named in robolectric.properties).
package standin.card;

import android.app.ApplicationPackageManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class StandInPackageManager extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        // Returns a bare ApplicationInfo for this package, where Android throws
        // NameNotFoundException unless it is installed.
        if ("com.watchdata.sharkeyII".equals(packageName)) {
            ApplicationInfo info = new ApplicationInfo();
            info.packageName = packageName;
            return info;
        }
        return super.getApplicationInfo(packageName, flags);
    }
}
