/*
 * Reads ConnectivityManager state to classify the connection as none, Wi-Fi or mobile.
 * isNetworkAvailable is built on that code, while isWifiConnected queries the Wi-Fi network
 * directly.
 */
package cn.com.lanlenor.nfc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class NetworkUtils {
    /**
     * 获取当前网络类型
     * @param context
     * @return 0-无网络 1-wifi 2-移动网络
     */
    public static int getNetworkType(Context context){

        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without mobile data can give null here; a null state then matches neither check
        // below.
        NetworkInfo networkInfo=connectivityManager.getNetworkInfo(connectivityManager.TYPE_MOBILE);
        State mobile = networkInfo == null ? null : networkInfo.getState();

        // Mobile is checked first, so a device with both mobile and Wi-Fi up reports 2. A
        // CONNECTING state also counts as connected.
        if(mobile==State.CONNECTED||mobile==State.CONNECTING){
            // 移动设备接入
            netType = 2;
        }else{
            // Only reached when mobile is down; if Wi-Fi is also down or disconnected, netType
            // stays 0.
            NetworkInfo networkInfo2=connectivityManager.getNetworkInfo(connectivityManager.TYPE_WIFI);
            State wifi = networkInfo2.getState();
            if(wifi==State.CONNECTED||wifi==State.CONNECTING){
                // wifi接入
                netType = 1;
            }
        }

        return netType;
    }

    /**
     * 判断网络是否可用
     * @return true  可用
     *          false 不可用
     */
    public static boolean isNetworkAvailable(Context context)
    {
       if(getNetworkType(context)!=0){
           return true;
       }else{
           return false;
       }
    }

    /**
     * 是否wifi已连接
     */
    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        ConnectivityManager mConnectivityManager;

        mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 1 is ConnectivityManager.TYPE_WIFI. Only a finished connection counts here, unlike
        // getNetworkType, which also accepts CONNECTING.
        boolean wifiConnected = mConnectivityManager.getNetworkInfo(1).isConnected();
        mConnectivityManager.getNetworkInfo(0);

        result = wifiConnected;
        return result;
    }
}
