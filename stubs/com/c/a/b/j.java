// Replacement for the obfuscated image-loader configuration builder (com.c.a.b.j): hands each setting on to Universal-Image-Loader's ImageLoaderConfiguration.Builder.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class j {

    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** Largest width and height of a bitmap kept in memory. */
    public j a(int maxWidth, int maxHeight) {
        builder.memoryCacheExtraOptions(maxWidth, maxHeight);
        return this;
    }

    /** Largest width and height of a bitmap kept on disk, and what processes it first. */
    public j a(int maxWidth, int maxHeight, BitmapProcessor processor) {
        builder.diskCacheExtraOptions(maxWidth, maxHeight, processor);
        return this;
    }

    public j a(int threadPoolSize) {
        builder.threadPoolSize(threadPoolSize);
        return this;
    }

    public j b(int threadPriority) {
        builder.threadPriority(threadPriority);
        return this;
    }

    public j a(com.c.a.b.a.h order) {
        builder.tasksProcessingOrder(order.type);
        return this;
    }

    /** Keeps one size of each image in memory. */
    public j a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    public j a(com.c.a.a.b.a.b_2 memoryCache) {
        builder.memoryCache(memoryCache);
        return this;
    }

    public j c(int memoryCacheBytes) {
        builder.memoryCacheSize(memoryCacheBytes);
        return this;
    }

    public j d(int memoryCachePercent) {
        builder.memoryCacheSizePercentage(memoryCachePercent);
        return this;
    }

    public j e(int diskCacheBytes) {
        builder.diskCacheSize(diskCacheBytes);
        return this;
    }

    public j f(int diskCacheFileCount) {
        builder.diskCacheFileCount(diskCacheFileCount);
        return this;
    }

    public j a(com.c.a.a.a.b.c fileNameGenerator) {
        builder.diskCacheFileNameGenerator(fileNameGenerator);
        return this;
    }

    public j a(d_2 defaultOptions) {
        builder.defaultDisplayImageOptions(defaultOptions.options);
        return this;
    }

    public j a(ImageDownloader downloader) {
        builder.imageDownloader(downloader);
        return this;
    }

    public h b() {
        return new h(builder.build());
    }
}
