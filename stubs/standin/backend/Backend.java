// Stand-in for the app's backend server: an HTTP server on 127.0.0.1 that speaks MessageCodec's format.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;

import cn.com.lanlenor.nfc.crypto.DesCipher;
import cn.com.lanlenor.nfc.utils.ByteUtils;
import standin.pay.PaymentLedger;

/**
 * The backend the app talks to, for tests and for running the app locally.
 * <p>
 * Request body: "dallanex" + hex(RSA with the public key of the 32-character session key) +
 * hex(DES of the Java-serialized JSON String). Reply: 256 hex characters (the reply's session key,
 * RSA with the private key, Cipher "RSA" = PKCS#1) + hex(DES of the Java-serialized JSON String).
 * Each start makes a fresh RSA-1024 key pair and sets the system properties {@code nfc.server.url}
 * (the API address) and {@code nfc.tag.key} (Base64 X.509 public key, read by the Tag stand-in).
 * The funCodes and their state are in {@link BackendState}. GET pages under the same address: the
 * update APK, the pay page, the points mall, a voucher's red packet (page and image) and the notice.
 */
public final class Backend {

    public static final String DEFAULT_URL = "http://127.0.0.1:8980/nfc";
    private static final String PREFIX = "dallanex";

    private static Backend current;

    private final HttpServer server;
    private final KeyPair keys;
    private final String path;
    final String url;
    final BackendState state;

    private Backend(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        path = new URI(DEFAULT_URL).getPath();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        state = new BackendState(url);
        server.createContext(path, this::serve);
        server.start();
    }

    /** Starts a fresh backend (new keys, empty state, no payments) on the port, 0 = a free one; returns the port. */
    public static synchronized int start(int port) throws Exception {
        stop();
        PaymentLedger.clear();
        current = new Backend(port);
        System.setProperty("nfc.server.url", current.url);
        System.setProperty("nfc.tag.key",
                Base64.getEncoder().encodeToString(current.keys.getPublic().getEncoded()));
        return current.server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (current != null) {
            current.server.stop(0);
            current = null;
            System.clearProperty("nfc.server.url");
            System.clearProperty("nfc.tag.key");
        }
    }

    public static synchronized String url() {
        return current == null ? null : current.url;
    }

    /** The last SMS code "sent" to this phone (also printed), like reading the phone's inbox. */
    public static String lastSms(String phone) {
        return running().state.lastSms(phone);
    }

    /** The order id of the last order created by funCode 2602. */
    public static String lastOrderId() {
        return running().state.lastOrderId();
    }

    /** Offers a newer version through KHDGX; the APK is served by this server. updateType "1" = forced. */
    public static void offerUpdate(String versionName, String updateType, String content, byte[] apk) {
        running().state.offerUpdate(versionName, updateType, content, apk);
    }

    /** Offers a promotion through YYCSH: one ad of the home slider and the promo popup, both this image. */
    public static void offerPromotion(byte[] image) {
        running().state.offerPromotion(image);
    }

    private static synchronized Backend running() {
        if (current == null) {
            throw new IllegalStateException("backend not started");
        }
        return current;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String sub = exchange.getRequestURI().getPath().substring(path.length());
            if ("POST".equals(exchange.getRequestMethod()) && (sub.isEmpty() || "/".equals(sub))) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
                send(exchange, 200, "text/plain; charset=utf-8", answer(body).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                String query = exchange.getRequestURI().getQuery();
                byte[] apk = state.apk(sub);
                byte[] image = state.image(sub);
                if (image != null) {
                    send(exchange, 200, "image/png", image);
                } else if (apk != null) {
                    send(exchange, 200, "application/vnd.android.package-archive", apk);
                } else {
                    String page = state.page(sub, query == null ? "" : query);
                    if (page == null) {
                        send(exchange, 404, "text/plain", new byte[0]);
                    } else {
                        send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                    }
                }
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            System.out.println("[backend] bad request: " + e);
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String body) throws Exception {
        if (!body.startsWith(PREFIX)) {
            throw new IllegalArgumentException("missing prefix");
        }
        Cipher rsa = Cipher.getInstance("RSA");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        int keyEnd = PREFIX.length() + 256;
        String sessionKey = new String(rsa.doFinal(ByteUtils.hexToBytes(body.substring(PREFIX.length(), keyEnd))),
                StandardCharsets.UTF_8);
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
                DesCipher.decryptDes(ByteUtils.hexToBytes(body.substring(keyEnd)), sessionKey))) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!String.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "only a String is expected");
                }
                return super.resolveClass(desc);
            }
        };
        JsonObject request = JsonParser.parseString((String) in.readObject()).getAsJsonObject();
        String reply = state.handle(request).toString();

        String replyKey = UUID.randomUUID().toString().replace("-", "");
        rsa.init(Cipher.ENCRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(reply);
        out.close();
        return ByteUtils.bytesToHex(rsa.doFinal(replyKey.getBytes(StandardCharsets.UTF_8)))
                + ByteUtils.bytesToHex(DesCipher.encryptDes(bytes.toByteArray(), replyKey));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // One exchange per connection: a kept-alive connection of a stopped server is never reused.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    /** Runs the backend on the port of {@link #DEFAULT_URL} until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start(new URI(DEFAULT_URL).getPort());
        System.out.println("[backend] listening on " + url());
        System.out.println("[backend] nfc.tag.key=" + System.getProperty("nfc.tag.key"));
    }
}
