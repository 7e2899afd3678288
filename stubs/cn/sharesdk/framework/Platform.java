// Stand-in for ShareSDK's Platform (a share target such as "SinaWeibo") and its ShareParams.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

    public abstract String getName();

    /** What is shared: text, title, links and image, by name. */
    public static class ShareParams {

        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void set(String key, Object value) {
            values.put(key, value);
        }

        public Object get(String key) {
            return values.get(key);
        }

        public void setText(String text) {
            set("text", text);
        }

        public String getText() {
            return (String) get("text");
        }
    }
}
