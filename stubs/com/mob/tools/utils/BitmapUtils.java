// Stand-in for MobTools' bitmap helpers: crop by edges, round corners, fit a size keeping the aspect ratio.
package com.mob.tools.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** Cuts left, top, right and bottom pixels off the edges. */
    public static Bitmap cropBitmap(Bitmap source, int left, int top, int right, int bottom) {
        return Bitmap.createBitmap(source, left, top, source.getWidth() - left - right,
                source.getHeight() - top - bottom);
    }

    /** Scales to width x height and rounds the corners (top-left, top-right, bottom-right, bottom-left radii). */
    public static Bitmap roundBitmap(Bitmap source, int width, int height, float tl, float tr, float br, float bl) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), new float[] { tl, tl, tr, tr, br, br, bl, bl },
                Path.Direction.CW);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(Bitmap.createScaledBitmap(source, width, height, true), 0, 0, paint);
        return out;
    }

    /** The largest size with raw's aspect ratio that fits in target. */
    public static int[] fitSize(int[] raw, int[] target) {
        float scale = Math.min((float) target[0] / raw[0], (float) target[1] / raw[1]);
        return new int[] { (int) (raw[0] * scale), (int) (raw[1] * scale) };
    }
}
