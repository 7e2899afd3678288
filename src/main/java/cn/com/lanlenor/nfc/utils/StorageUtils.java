/*
 * Finds a writable directory tree for the app: external storage when it is mounted, otherwise the
 * app's internal files directory. Under that root it uses a BmacNFC folder and a sub-folder named
 * by subDirName. getSubDirPath goes through getAppDir and getRootDir, and each getter creates any
 * missing directory on every call.
 */
package cn.com.lanlenor.nfc.utils;

import android.os.Environment;

import cn.com.lanlenor.nfc.BmacNfc;

import java.io.File;

public class StorageUtils {

    /**
     * Read once when the class loads, whether or not external storage is mounted.
     */
    public static final String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Public and mutable; changing it changes the path returned by later getSubDirPath calls.
     */
    public static String subDirName = "files_";

    public static String getSubDirPath() {
        File dir = new File(getAppDir() + File.separator + subDirName);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the returned path may name a directory that
            // could not be created.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static File getAppDir() {
        File file = new File(getRootDir() + File.separator + "BmacNFC");
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    public static String getRootDir() {
        String path;
        if (isExternalStorageMounted()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            path = BmacNfc.getInstance().getFilesDir().getAbsolutePath();
        }
        return path;
    }

    public static boolean isExternalStorageMounted() {
        boolean isMounted = false;
        try {
            // If reading the state throws, the exception is printed and the method reports not
            // mounted.
            isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isMounted;
    }

}
