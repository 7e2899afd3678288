// Stand-in for MobTools' image loader: fetches a URL off the main thread, decodes it and keeps the bitmap in memory.
package com.mob.tools.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoader {

    private static final Map<String, Bitmap> CACHE = new HashMap<String, Bitmap>();

    private ImageLoader() {
    }

    public static void init(Context context) {
    }

    public static synchronized Bitmap getBitmap(String url) {
        return CACHE.get(url);
    }

    /** The callback runs on the loading thread, with null when the image could not be had. */
    public static void load(final String url, final ImageLoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                if (bitmap != null) {
                    synchronized (ImageLoader.class) {
                        CACHE.put(url, bitmap);
                    }
                }
                callback.onImageLoaded(url, bitmap);
            }
        }).start();
    }
}
