package cn.com.lanlenor.nfc;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.com.lanlenor.nfc.image.ContextImageDownloader;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.session.SessionListener;
import cn.com.lanlenor.nfc.session.SessionManager;
import cn.com.lanlenor.nfc.utils.DeviceUtils;

import com.baidu.mapapi.SDKInitializer;
import com.c.a.a.a.b.c;
import com.c.a.a.b.a.b_2;
import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.c.a.b.h;
import com.c.a.b.j;
import com.zhy.http.okhttp.a_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 应用实例
 *
 */
public class BmacNfc extends Application {


    /**
     * Set first thing in onCreate; null before the Application has been created.
     */
    private static BmacNfc instance;

    public d_2 imageOptions;
    public d_2 bannerOptions;
    private List<Activity> activities = new ArrayList<Activity>();
    private String versionName;

    public static BmacNfc getInstance() {
        return instance;
    }


    /**
     * Builds a configuration and passes it to g_2.a(). Worked sizes: 4 * 1024 * 1024 = 4194304, 50
     * * 1024 * 1024 = 52428800.
     */
    private void initImageLoader() {
        h config = new j(this)
          .a(480, 800)
          .a(480, 800, null)
          .a(5)
          .b(4)
          .a(com.c.a.b.a.h.FIFO)
          .a()
          .a(new b_2(4 * 1024 * 1024))
          .c(4 * 1024 * 1024)
          .d(13)
          .e(50 * 1024 * 1024)
          .f(100)
          .a(new c())
          .a(d_2.t())
          .a(new ContextImageDownloader(this))
          .b();
        g_2.a().a(config);
    }

    private void initAvatarOptions() {
        imageOptions = new f_2()
          .a(R.drawable.default_portrait)
          .b(R.drawable.default_portrait)
          .c(R.drawable.default_portrait).a(false)
          .b(true).c(true)
          .a();
    }

    private void initBannerOptions() {
        bannerOptions = new f_2()
          .a(R.drawable.default_banner)
          .b(R.drawable.default_banner)
          .c(R.drawable.default_banner).a(false)
          .b(true).c(true)
          .a();
    }

    /**
     * Reads the version of package cn.com.lanlenor.swpsim. It falls back to "0.0.0" when that package
     * is not installed.
     */
    private void loadVersionName() {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            // 0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo("cn.com.lanlenor.swpsim", 0);
            // Appending "" turns a null versionName into the text "null", so getVersionName never
            // returns null after this runs.
            versionName = packInfo.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "0.0.0";
        }
    }

    public String getVersionName(){
        return versionName;
    }

    /**
     * Relies on AppStore.init having run first, as onCreate orders it.
     */
    private void initCardService() {
        AppStore.getInstance().setUpMobileValue(DeviceUtils.getImei(this));
    }

    /**
     * Timeouts are 10, 10 and 30 seconds. The stream array passed last is empty.
     */
    private void initHttpClient() {
        a_2 client = a_2.a();
        client.a(10, TimeUnit.SECONDS);
        client.c(10, TimeUnit.SECONDS);
        client.b(30, TimeUnit.SECONDS);
        client.a(new InputStream[0]);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void startNfcService (){
        SessionManager.getInstance().addListener(new SessionListener());
        SessionManager.getInstance().start();
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any init step so getInstance() is usable from code those steps call.
        instance = this;

        // baidu map
        SDKInitializer.initialize(this);

        loadVersionName();
        initImageLoader();
        initAvatarOptions();
        initBannerOptions();
        // AppStore and SessionManager must be initialised before startNfcService and
        // initCardService use their getInstance().
        AppStore.init(this);
        SessionManager.init(this);
        startNfcService();
        initCardService();
        loadVersionName();
        com.umeng.fb.g.b_2.a(this).b(false);
        initHttpClient();
    }

    /**
     * Leaving the app (MainActivity's double back). Not onTerminate, which an emulated process calls
     * when it tears the app down.
     */
    public void exitApp() {
        // Finishes every activity registered through addActivity, then ends the process.
        for (Activity activity : activities) {
            activity.finish();
        }
        System.exit(0);
    }
}
