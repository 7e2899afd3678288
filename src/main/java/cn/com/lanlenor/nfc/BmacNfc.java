/*
 * Application subclass that keeps the single process-wide instance and sets up shared services
 * when the app starts. Those services are image loading with two display presets, the card store
 * and session manager, the NFC session listener, an HTTP client, and a version string read from
 * another package. onCreate runs these in a fixed order: AppStore.init and SessionManager.init
 * come before startNfcService and initCardService, which use the matching getInstance methods.
 * Activities register and unregister themselves in a list so that exitApp can finish each one
 * before ending the process.
 */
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
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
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
     * Assigned in onCreate, so getInstance returns null until the platform has created the
     * application.
     */
    private static BmacNfc instance;

    /**
     * Avatar preset that shows the default portrait while loading, for an empty URI and on
     * failure, and caches in memory and on disk.
     */
    public DisplayImageOptions imageOptions;
    /**
     * Same settings as imageOptions, but with the default banner drawable.
     */
    public DisplayImageOptions bannerOptions;
    /**
     * Filled by addActivity and drained by removeActivity; exitApp finishes whatever remains. It
     * is a plain ArrayList with no locking, and an activity added twice stays listed until it is
     * removed twice.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    private String versionName;

    public static BmacNfc getInstance() {
        return instance;
    }


    /**
     * Builds a configuration and passes it to ImageLoader.getInstance(). Worked sizes: 4 * 1024 * 1024 = 4194304, 50
     * * 1024 * 1024 = 52428800.
     */
    private void initImageLoader() {
        // Decoded images are held in memory at no more than 480x800. Five loader threads take
        // tasks first-in first-out, the disk cache holds up to 100 files, and every URI is fetched
        // through ContextImageDownloader.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
          .memoryCacheExtraOptions(480, 800)
          .diskCacheExtraOptions(480, 800, null)
          .threadPoolSize(5)
          .threadPriority(4)
          .tasksProcessingOrder(QueueProcessingType.FIFO)
          .denyCacheImageMultipleSizesInMemory()
          .memoryCache(new LruMemoryCache(4 * 1024 * 1024))
          .memoryCacheSize(4 * 1024 * 1024)
          .memoryCacheSizePercentage(13)
          .diskCacheSize(50 * 1024 * 1024)
          .diskCacheFileCount(100)
          .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
          .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
          .imageDownloader(new ContextImageDownloader(this))
          .build();
        // Other code's ImageLoader.getInstance() calls use the configuration registered here.
        ImageLoader.getInstance().init(config);
    }

    private void initAvatarOptions() {
        imageOptions = new DisplayImageOptions.Builder()
          .showImageOnLoading(R.drawable.default_portrait)
          .showImageForEmptyUri(R.drawable.default_portrait)
          .showImageOnFail(R.drawable.default_portrait).resetViewBeforeLoading(false)
          .cacheInMemory(true).cacheOnDisk(true)
          .build();
    }

    private void initBannerOptions() {
        bannerOptions = new DisplayImageOptions.Builder()
          .showImageOnLoading(R.drawable.default_banner)
          .showImageForEmptyUri(R.drawable.default_banner)
          .showImageOnFail(R.drawable.default_banner).resetViewBeforeLoading(false)
          .cacheInMemory(true).cacheOnDisk(true)
          .build();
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
            // Appending an empty string turns a null versionName into the text "null" rather than
            // leaving it null.
            versionName = packInfo.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "0.0.0";
        }
    }

    public String getVersionName(){
        return versionName;
    }

    private void initCardService() {
        // Passes the device IMEI from DeviceUtils to the card store; in onCreate this runs after
        // AppStore.init.
        AppStore.getInstance().setUpMobileValue(DeviceUtils.getImei(this));
    }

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
        // Each call adds another SessionListener before start; onCreate calls this once.
        SessionManager.getInstance().addListener(new SessionListener());
        SessionManager.getInstance().start();
    }

    public void removeActivity(Activity activity) {
        // Removes only the first matching entry; an activity that is not in the list is ignored.
        activities.remove(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the services below start, so anything they run can already reach the
        // application through getInstance.
        instance = this;

        // baidu map
        SDKInitializer.initialize(this);

        loadVersionName();
        initImageLoader();
        initAvatarOptions();
        initBannerOptions();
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
        // finish only asks each activity to close; System.exit(0) then ends the whole process with
        // status 0.
        for (Activity activity : activities) {
            activity.finish();
        }
        System.exit(0);
    }
}
