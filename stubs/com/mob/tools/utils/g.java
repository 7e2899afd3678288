// Stand-in for MobTools' obfuscated JSON reader (com.mob.tools.utils.g): a JSON object as a HashMap of maps, lists and values.
package com.mob.tools.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class g {

    /** An empty map for text that is not a JSON object. */
    public HashMap<String, Object> a(String json) {
        try {
            return map(new JSONObject(json));
        } catch (JSONException e) {
            return new HashMap<String, Object>();
        }
    }

    private HashMap<String, Object> map(JSONObject object) throws JSONException {
        HashMap<String, Object> out = new HashMap<String, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            out.put(key, value(object.get(key)));
        }
        return out;
    }

    private Object value(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            return map((JSONObject) v);
        }
        if (v instanceof JSONArray) {
            JSONArray array = (JSONArray) v;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(value(array.get(i)));
            }
            return list;
        }
        return v == JSONObject.NULL ? null : v;
    }
}
