/*
 * Draws an image view's content clipped to a rectangle with rounded corners.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        RectF rectF = new RectF(0, 0, w, h);
        // The radius is 20 pixels on both axes. For example, a 100 by 60 view keeps 60 pixels of
        // straight top edge and 20 of straight side edge.
        path.addRoundRect(rectF, 20, 20, Path.Direction.CW);
        // The clip is set before super.onDraw, so the drawable is cut. The background, drawn
        // before onDraw, stays square.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
