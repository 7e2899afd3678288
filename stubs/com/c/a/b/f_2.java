// Replacement for the obfuscated display options builder (com.c.a.b.f_2): hands each setting on to Universal-Image-Loader's DisplayImageOptions.Builder.
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {

    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Image shown while loading. */
    public f_2 a(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    /** Image shown for an empty address. */
    public f_2 b(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    /** Image shown when loading fails. */
    public f_2 c(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    public f_2 a(boolean resetViewBeforeLoading) {
        builder.resetViewBeforeLoading(resetViewBeforeLoading);
        return this;
    }

    public f_2 b(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    public f_2 c(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    public d_2 a() {
        return new d_2(builder.build());
    }
}
