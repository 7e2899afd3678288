// Stand-in for ShareSDK's per-platform store of the authorised account (token, user id and extras), kept in memory.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    private final HashMap<String, String> values = new HashMap<String, String>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void putToken(String token) {
        put("token", token);
    }

    public void putTokenSecret(String secret) {
        put("secret", secret);
    }

    public void putExpiresIn(long seconds) {
        put("expiresIn", String.valueOf(seconds));
    }

    public void putUserId(String userId) {
        put("userID", userId);
    }
}
