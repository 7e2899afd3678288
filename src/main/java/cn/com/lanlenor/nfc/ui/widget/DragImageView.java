/*
 * One Matrix collects every drag translation and pinch scale, while scale tracks the total zoom so
 * that each pinch step can be clamped. After every move, keepInBounds shifts the matrix back
 * inside the area before setImageMatrix applies it. The area falls back to the display size until
 * setScreen_W and setScreen_H give positive values. setmActivity only decides which display
 * metrics are read.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image that one finger drags and two fingers zoom, between its own size and 4 times that. The
 * image is kept from leaving the screen area given by setScreen_W and setScreen_H.
 */
public class DragImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private Activity mActivity;
    private int screenW;
    private int screenH;
    private float lastX;
    private float lastY;
    private float lastSpacing;
    private float scale = 1f;

    public DragImageView(Context context) {
        super(context);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setmActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setScreen_W(int screenW) {
        this.screenW = screenW;
    }

    public void setScreen_H(int screenH) {
        this.screenH = screenH;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Baseline for the next pinch step; without it the first step would compare
                // against a stale spacing.
                lastSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen goes on dragging from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float spacing = spacing(event);
                    if (lastSpacing > 0 && spacing > 0) {
                        // Clamps the step so scale stays between 1 and 4. At scale 3, a spacing
                        // ratio of 2 gives min(2, 4/3) = 1.33 and scale 4. At scale 1.5, a ratio
                        // of 0.5 gives max(0.67, 0.5) = 0.67 and scale 1.
                        float factor = Math.max(1f / scale, Math.min(spacing / lastSpacing, MAX_SCALE / scale));
                        scale *= factor;
                        matrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2,
                                (event.getY(0) + event.getY(1)) / 2);
                    }
                    // Updated even when no scaling happened, so the next step measures from the
                    // current finger spacing.
                    lastSpacing = spacing;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                keepInBounds();
                setImageMatrix(matrix);
                break;
        }
        // Consuming every event keeps the later moves of the gesture coming to this view.
        return true;
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * An image smaller than the area stays inside it; a larger one keeps the area covered.
     */
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the drawable's intrinsic bounds through the matrix to find where the image now
        // lies.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float areaW = screenW > 0 ? screenW : displayMetrics().widthPixels;
        float areaH = screenH > 0 ? screenH : displayMetrics().heightPixels;
        matrix.postTranslate(offset(rect.left, rect.right, areaW), offset(rect.top, rect.bottom, areaH));
    }

    private static float offset(float start, float end, float area) {
        // With an area of 1000, a 600-wide image at -50 shifts by +50. A 2000-wide image starting
        // at 100 shifts by -100, so its edge reaches the start of the area.
        if (end - start <= area) {
            return start < 0 ? -start : (end > area ? area - end : 0);
        }
        return start > 0 ? -start : (end < area ? area - end : 0);
    }

    private DisplayMetrics displayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        if (mActivity != null) {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } else {
            metrics = getResources().getDisplayMetrics();
        }
        return metrics;
    }
}
