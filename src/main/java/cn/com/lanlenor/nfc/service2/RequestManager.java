/*
 * Turns a request model into JSON by walking its fields, encrypts it with MessageCodec and posts
 * it over HTTP to the configured server. The reply is decrypted, parsed as a JSON object and used
 * to fill a new instance of the caller's class. sendRequest does this on the calling thread and
 * returns the model or throws RequestException. sendRequestAsync runs the same exchange inline on
 * a RequestTask worker, or on its own pool otherwise, and posts one callback to the main thread.
 * Failed connections become ERROR_NETWORK, and unreadable replies become code 18009.
 */
package cn.com.lanlenor.nfc.service2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.crypto.MessageCodec;
import cn.com.lanlenor.nfc.exception.RequestException;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.Request;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.UnsafeAllocator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends request models to the backend: JSON of the model, encrypted by MessageCodec, posted to
 * the server address of the settings, and the decrypted JSON reply read into the class the caller
 * names.
 */
public class RequestManager {

    /** retCode of a reply whose session has expired. */
    public static final String SESSION_EXPIRED = "9998";

    /** RequestException code for a failed connection or HTTP exchange. */
    public static final int ERROR_NETWORK = 18001;

    /**
     * Both values are in milliseconds: 10 s to open the connection and 30 s of silence while
     * reading. Past either limit the post fails, and exchange turns that into ERROR_NETWORK.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;

    /**
     * Null until init, so getInstance before init returns null.
     */
    private static RequestManager instance;

    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RequestManager() {
    }

    public static void init() {
        instance = new RequestManager();
    }

    public static RequestManager getInstance() {
        return instance;
    }

    /**
     * One exchange on the calling thread (the card tasks call this from their worker thread).
     */
    @SuppressWarnings("unchecked")
    public <T> T sendRequest(Request request, Class<? extends IModel> cls) throws RequestException {
        // Does not look at retCode, so a session-expired reply comes back here as a normal model.
        // The cast to T is unchecked, so a mismatch between T and cls fails only at the caller's
        // assignment.
        return (T) readModel(exchange(request), cls);
    }

    /**
     * One exchange whose result goes to the callback on the main thread: handleModel when the
     * session has expired, handleResponse for any other reply, handleError on failure. Inside a
     * RequestTask the exchange runs on the task's worker thread, so the task's hideProgress
     * follows the result.
     */
    public void sendRequestAsync(final Request request, final int requestCode, final Class cls,
            final RequestCallback callback) {
        Runnable job = new Runnable() {
            @Override
            public void run() {
                deliver(request, requestCode, cls, callback);
            }
        };
        // On a RequestTask worker the job runs inline, so its result is posted to the main thread
        // before the hideProgress that the task posts after sendRequest returns. Elsewhere it runs
        // on this class's pool, and no hideProgress follows.
        if (RequestTask.isOnWorker()) {
            job.run();
        } else {
            executor.execute(job);
        }
    }

    private void deliver(Request request, final int requestCode, Class cls,
            final RequestCallback callback) {
        Runnable result;
        try {
            JsonObject reply = exchange(request);
            final IModel model = (IModel) readModel(reply, cls);
            // retCode is compared as text, so both 9998 and "9998" count as expired. The model is
            // parsed first, so an expired reply that cannot be read goes to handleError instead.
            if (SESSION_EXPIRED.equals(stringOf(reply.get("retCode")))) {
                result = new Runnable() {
                    @Override
                    public void run() {
                        callback.handleModel(model, requestCode);
                    }
                };
            } else {
                result = new Runnable() {
                    @Override
                    public void run() {
                        callback.handleResponse(model, requestCode);
                    }
                };
            }
        } catch (final Exception e) {
            result = new Runnable() {
                @Override
                public void run() {
                    callback.handleError(e, requestCode);
                }
            };
        }
        // Exactly one of the three runnables reaches the main thread, always after the exchange
        // has finished, whatever the outcome.
        mainHandler.post(result);
    }

    private JsonObject exchange(Request request) throws RequestException {
        // The request is reduced to a JsonElement by toJson, written out by Gson and encrypted as
        // a single string body.
        String body = MessageCodec.encryptPayload(gson.toJson(toJson(request)));
        String reply;
        try {
            reply = post(body);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException(ERROR_NETWORK);
        }
        // Whitespace around the reply is removed before decryption.
        String payload = MessageCodec.decryptPayload(reply.trim());
        try {
            // A payload that is not a JSON object, such as an array or broken text, becomes
            // RequestException 18009, the same code readModel uses.
            return JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new RequestException(18009);
        }
    }

    private String post(String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl()).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, is treated as a failure.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + status);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // The whole body is collected as bytes before decoding, so a multi-byte character
            // split across two 4096-byte chunks still decodes correctly.
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            // Runs even when writing or reading throws, so the connection is released on every
            // path.
            conn.disconnect();
        }
    }

    /** The system property nfc.server.url, else the string resource server_url. */
    static String serverUrl() {
        // A non-empty system property wins. An empty or missing one falls back to the resource,
        // which requires AppStore to hold a context already.
        String url = System.getProperty("nfc.server.url");
        if (TextUtils.isEmpty(url)) {
            Context context = AppStore.getInstance().getContext();
            url = context.getString(R.string.server_url);
        }
        return url;
    }

    // ---- JSON of the models: keys are the field names of the class chain ----

    private JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) {
            return gson.toJsonTree(value);
        }
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(toJson(item));
            }
            return array;
        }
        if (value.getClass().isArray()) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                array.add(toJson(Array.get(value, i)));
            }
            return array;
        }
        // Maps and other library classes are left to Gson; only the app's own classes are walked
        // field by field below.
        if (value instanceof Map || value.getClass().getName().startsWith("java.")) {
            return gson.toJsonTree(value);
        }
        // Most-derived class first; a name declared again higher up keeps the first non-null value.
        JsonObject object = new JsonObject();
        // Example: B extends A and both declare id. If B.id is null and A.id is 7, the null
        // written for B is replaced by 7; if B.id were 5, A.id would be skipped.
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static, transient and compiler-generated fields never reach the JSON.
                if (skipped(field)) {
                    continue;
                }
                JsonElement old = object.get(field.getName());
                if (old != null && !old.isJsonNull()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // Null fields are added as JsonNull entries, which lets a superclass field of
                    // the same name fill them in later.
                    object.add(field.getName(), toJson(field.get(value)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return object;
    }

    private Object readModel(JsonObject json, Class<?> cls) throws RequestException {
        try {
            // Any failure while filling the model, whether reflective or from Gson, is reported as
            // RequestException 18009.
            return fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RequestException(18009);
        }
    }

    private Object fromJson(JsonElement json, Type type) throws Exception {
        Class<?> raw = rawClass(type);
        // A missing or null value gives null; for a primitive field the caller then leaves the
        // field untouched.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (raw == String.class) {
            // A String target accepts any JSON value: numbers and booleans as their text, and
            // objects and arrays as their JSON text.
            return stringOf(json);
        }
        if (Collection.class.isAssignableFrom(raw) && json.isJsonArray()) {
            // Interfaces and abstract types such as List become an ArrayList; a concrete
            // collection class is created through newInstance.
            Collection<Object> list = raw.isInterface() || Modifier.isAbstract(raw.getModifiers())
                    ? new ArrayList<Object>() : (Collection<Object>) newInstance(raw);
            Type item = itemType(type);
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(fromJson(element, item));
            }
            return list;
        }
        if (raw.isArray() && json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            Object result = Array.newInstance(raw.getComponentType(), array.size());
            for (int i = 0; i < array.size(); i++) {
                Array.set(result, i, fromJson(array.get(i), raw.getComponentType()));
            }
            return result;
        }
        // Non-object values, targets of type Object, maps and library classes go to Gson with the
        // full generic type.
        if (!json.isJsonObject() || raw == Object.class || Map.class.isAssignableFrom(raw)
                || raw.getName().startsWith("java.")) {
            return gson.fromJson(json, type);
        }
        JsonObject object = json.getAsJsonObject();
        Object result = newInstance(raw);
        // Fills fields from the most-derived class upward. Unlike toJson, a name declared at two
        // levels is set at both from the same key.
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Fields whose key is absent keep the value the instance was created with.
                if (skipped(field) || !object.has(field.getName())) {
                    continue;
                }
                Object value = fromJson(object.get(field.getName()), field.getGenericType());
                // A JSON null for a primitive field is skipped, because reflection cannot set null
                // there. For example, "count": null leaves an int field at its created value.
                if (value != null || !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(result, value);
                }
            }
        }
        return result;
    }

    private static boolean skipped(Field field) {
        int mod = field.getModifiers();
        return Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic();
    }

    private Object newInstance(Class<?> cls) throws Exception {
        // A no-arg constructor is used even when private. Without one, Gson's UnsafeAllocator
        // creates the object, so no constructor or field initializer runs and unset fields stay 0,
        // false or null.
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            // No no-arg constructor: allocate it without one, then fill the fields.
            return UnsafeAllocator.INSTANCE.newInstance(cls);
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Type variables, wildcards and generic array types map to Object, which sends the value
        // to Gson.
        return Object.class;
    }

    /** The element type of a collection type, also for a class such as Group extends ArrayList<X>. */
    private static Type itemType(Type type) {
        // Climbs generic superclasses until a parameterized collection type appears. For Group
        // extends ArrayList<X>, the first step gives ArrayList<X>, so X is returned; a raw List
        // has no such ancestor and yields Object.
        for (Type t = type; t != null && t != Object.class; ) {
            if (t instanceof ParameterizedType
                    && Collection.class.isAssignableFrom(rawClass(t))) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
            t = rawClass(t).getGenericSuperclass();
        }
        return Object.class;
    }

    private static String stringOf(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // Primitives give their text, so the number 9998 reads as "9998"; objects and arrays give
        // their JSON text.
        return json.isJsonPrimitive() ? json.getAsString() : json.toString();
    }
}
