// Replacement for the obfuscated image-loading listener (com.c.a.b.f.a_2): started, complete, failed, cancelled.
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {

    void a(String imageUri, View view);

    void a(String imageUri, View view, Bitmap loadedImage);

    void a(String imageUri, View view, com.c.a.b.a.b_2 failReason);

    void b(String imageUri, View view);
}
