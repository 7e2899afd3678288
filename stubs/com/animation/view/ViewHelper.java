// Replacement for com.animation.view.ViewHelper: hands on to NineOldAndroids' ViewHelper.
package com.animation.view;

import android.view.View;

public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setAlpha(View view, float alpha) {
        com.nineoldandroids.view.ViewHelper.setAlpha(view, alpha);
    }

    public static void setTranslationX(View view, float x) {
        com.nineoldandroids.view.ViewHelper.setTranslationX(view, x);
    }

    public static void setScaleX(View view, float scale) {
        com.nineoldandroids.view.ViewHelper.setScaleX(view, scale);
    }

    public static void setScaleY(View view, float scale) {
        com.nineoldandroids.view.ViewHelper.setScaleY(view, scale);
    }
}
