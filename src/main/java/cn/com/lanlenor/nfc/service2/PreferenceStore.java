/*
 * Persists app settings in the default SharedPreferences of the Context given to init, with one
 * fixed key per setting. Strings and booleans are stored directly, while UserInfo and the AdvInfo
 * list are Java-serialized and kept as Base64 text through toBase64 and fromBase64. Every method
 * catches all exceptions: writes report false, and reads fall back to a per-key default or null.
 * Writes use commit, which writes synchronously and returns whether it succeeded. init must run
 * before getInstance, which returns null until then.
 */
package cn.com.lanlenor.nfc.service2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.util.Base64;

import cn.com.lanlenor.nfc.model.AdvInfo;
import cn.com.lanlenor.nfc.model.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class PreferenceStore {

    private final static String TAG = PreferenceStore.class.getSimpleName();
    private static PreferenceStore instance;

    private SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    /**
     * Base64.DEFAULT inserts line breaks, which fromBase64 accepts because it decodes with the
     * same flag. A null obj returns null, and errors on close are ignored.
     */
    private String toBase64(Object obj) throws IOException {
        String result = null;
        if (obj != null) {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(byteOut);
                oos.writeObject(obj);
                result = new String(Base64.encode(byteOut.toByteArray(), Base64.DEFAULT));
            } catch (Exception e) {
                throw e;
            } finally {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return result;
    }

    public static void init(Context context) {
        instance = new PreferenceStore(context);
    }

    /**
     * A null str, which is what getString returns for a missing key, throws
     * IllegalArgumentException, so getUserInfo and getAdvInfoList turn a missing entry into null.
     */
    private Object fromBase64(String str) throws IOException, ClassNotFoundException {

        if (str == null) {
            throw new IllegalArgumentException("str can not null.");
        }
        ObjectInputStream oin = null;
        try {
            oin = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str.getBytes(),
                    Base64.DEFAULT)));
            return oin.readObject();
        } catch (Exception e) {
            throw e;
        } finally {
            if (oin != null) {
                try {
                    oin.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * If serialization throws, nothing is put or committed and the result is false.
     */
    public boolean saveUserInfo(UserInfo info) {
        try {
            Editor editor = prefs.edit();
            editor.putString("userinfo", toBase64(info));
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean saveQuickAmount(String str) {
        try {
            Editor editor = prefs.edit();
            editor.putString("quick_amt", str);
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean saveAdvInfoList(List<AdvInfo> list) {
        try {
            Editor editor = prefs.edit();
            editor.putString("advinfolist", toBase64(list));
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean saveQuickOpen(boolean flag) {
        try {
            Editor editor = prefs.edit();
            editor.putBoolean("is_open_quick", flag);
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isQuickOpen() {
        try {
            return prefs.getBoolean("is_open_quick", false);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean saveQuickPayType(String str) {
        try {
            Editor editor = prefs.edit();
            editor.putString("quick_pay_type", str);
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean saveFirstGuide(boolean flag) {
        try {
            Editor editor = prefs.edit();
            editor.putBoolean("is_first_guide", flag);
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A missing key gives 50. A non-string value stored under this key makes getString throw
     * ClassCastException, which also yields 50.
     */
    public String getQuickAmount() {
        try {
            return prefs.getString("quick_amt", "50");
        } catch (Exception e) {
            return "50";
        }
    }

    public boolean saveReadCardMode(String string) {
        try {
            Editor editor = prefs.edit();
            editor.putString("readcard_mode", string);
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean saveNeedSaveUserName(boolean flag) {
        try {
            Editor editor = prefs.edit();
            editor.putBoolean("isNeedSaveUserName", flag);
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    public String getQuickPayType() {
        try {
            return prefs.getString("quick_pay_type", "09");
        } catch (Exception e) {
            return "09";
        }
    }

    public boolean saveUpMobile(String str) {
        try {
            Editor editor = prefs.edit();
            editor.putString("upmobile", str);
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean saveShowHide(boolean flag) {
        try {
            Editor editor = prefs.edit();
            editor.putBoolean("isshowhide", flag);
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isFirstGuide() {
        try {
            return prefs.getBoolean("is_first_guide", true);
        } catch (Exception e) {
            return true;
        }
    }

    public boolean saveShowCardWindow(boolean flag) {
        try {
            Editor editor = prefs.edit();
            editor.putBoolean("show_card_window", flag);
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * After removal, getUserInfo returns null because fromBase64 rejects the missing value.
     */
    public boolean clearUserInfo() {
        try {
            Editor editor = prefs.edit();
            editor.remove("userinfo");
            return editor.commit();

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null covers a missing entry, a stored value that fails to deserialize, and one that is not a
     * UserInfo.
     */
    public UserInfo getUserInfo() {
        try {
            return (UserInfo) fromBase64(prefs.getString("userinfo", null));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isNeedSaveUserName() {
        try {
            return prefs.getBoolean("isNeedSaveUserName", false);
        } catch (Exception e) {
            return false;
        }
    }

    public List<AdvInfo> getAdvInfoList() {
        try {
            // The cast checks only the List type, so elements of another type surface later as
            // ClassCastException where they are used.
            return (List<AdvInfo>) fromBase64(prefs.getString("advinfolist", null));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isShowHide() {

        try {
            return prefs.getBoolean("isshowhide", false);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isShowCardWindow() {

        try {
            // Default true when the key is absent but false when reading fails, unlike
            // isFirstGuide, which returns true in both cases.
            return prefs.getBoolean("show_card_window", true);
        } catch (Exception e) {
            return false;
        }
    }

    public String getReadCardMode() {
        try {
            return prefs.getString("readcard_mode", null);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Null when no value has been saved or reading fails.
     */
    public String getUpMobile(){
        try {
            return prefs.getString("upmobile", null);
        } catch (Exception e) {
            return null;
        }
    }
}
