// Replacement for the download client's file callback com.zhy.http.okhttp.b.c (FileCallBack): writes the body to destDir/fileName, reporting progress.
package com.zhy.http.okhttp.b;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class c {

    private final String destDir;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());

    public c(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    /** Progress: fraction of the body written so far (0 to 1) and the body's length. */
    public abstract void a(float fraction, long total);

    public abstract void a(Call call, Exception error);

    public abstract void a(File file);

    /** Called off the main thread with a successful response. */
    public void save(Response response) throws IOException {
        final long total = response.body().contentLength();
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        final File file = new File(dir, fileName);
        byte[] buf = new byte[8192];
        long done = 0;
        int lastPercent = -1;
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                final float fraction = total > 0 ? done * 1.0F / total : 0F;
                if ((int) (fraction * 100) == lastPercent) {
                    continue;
                }
                lastPercent = (int) (fraction * 100);
                main.post(new Runnable() {
                    public void run() {
                        a(fraction, total);
                    }
                });
            }
        } finally {
            out.close();
            in.close();
        }
        main.post(new Runnable() {
            public void run() {
                a(file);
            }
        });
    }

    /** Called off the main thread when the request fails. */
    public void fail(final Call call, final Exception error) {
        main.post(new Runnable() {
            public void run() {
                a(call, error);
            }
        });
    }
}
