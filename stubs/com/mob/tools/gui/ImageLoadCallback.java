// Stand-in for MobTools' image-load callback type.
package com.mob.tools.gui;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

    void onImageLoaded(String url, Bitmap bitmap);
}
