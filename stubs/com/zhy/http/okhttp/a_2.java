// Replacement for the obfuscated download client com.zhy.http.okhttp.a_2 (OkHttpUtils): one shared OkHttp client, GET requests.
package com.zhy.http.okhttp;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private OkHttpClient client = new OkHttpClient();

    public static a_2 a() {
        return INSTANCE;
    }

    /** A GET request to build. */
    public static GetBuilder d() {
        return new GetBuilder();
    }

    OkHttpClient client() {
        return client;
    }

    public a_2 a(long timeout, TimeUnit unit) {
        client = client.newBuilder().connectTimeout(timeout, unit).build();
        return this;
    }

    public a_2 b(long timeout, TimeUnit unit) {
        client = client.newBuilder().readTimeout(timeout, unit).build();
        return this;
    }

    public a_2 c(long timeout, TimeUnit unit) {
        client = client.newBuilder().writeTimeout(timeout, unit).build();
        return this;
    }

    /** Trusts only the given certificates for HTTPS; with none given the platform's trust stays. */
    public a_2 a(InputStream[] certificates) {
        if (certificates == null || certificates.length == 0) {
            return this;
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null);
            for (int i = 0; i < certificates.length; i++) {
                Certificate cert = factory.generateCertificate(certificates[i]);
                store.setCertificateEntry("cert" + i, cert);
                certificates[i].close();
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store);
            X509TrustManager trust = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, tmf.getTrustManagers(), null);
            client = client.newBuilder().sslSocketFactory(ssl.getSocketFactory(), trust).build();
        } catch (Exception e) {
            throw new IllegalArgumentException("bad certificate", e);
        }
        return this;
    }
}
