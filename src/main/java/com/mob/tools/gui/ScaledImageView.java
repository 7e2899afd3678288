/*
 * Pans and pinch-zooms an ImageView's image by editing its image matrix from its own touch
 * listener. Each gesture phase snapshots the current matrix into savedMatrix, and every move
 * rebuilds imageMatrix from that snapshot plus the offset or scale since the phase began, so error
 * does not build up across events. touchMode records whether one finger moves the image or two
 * fingers scale it; lifting one of two fingers restarts the snapshot from the finger that remains.
 * setBitmap fits and centres a new bitmap. The matrix is reported to the MatrixChangeListener on
 * release, in setBitmap and when the listener is set.
 */
package com.mob.tools.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.mob.tools.LogHelper;
import com.mob.tools.utils.BitmapUtils;

public class ScaledImageView extends ImageView implements View.OnTouchListener {
	private static final int TOUCH_NULL = 0;
	private static final int TOUCH_DRAG = 1;
	private static final int TOUCH_SCALE = 2;
	private static final int TOUCH_SCALE_AND_DRAG = 3;

	private Bitmap bitmap;
	private int touchMode;
	private float[] startPoint;
	private float startSpacing;
	private Matrix imageMatrix;
	private Matrix savedMatrix;
	private MatrixChangeListener matrixListener;
	/**
	 * Stored squared so that the tap test can compare squared distances without a square root.
	 * Example: a slop of 8 gives 64.
	 */
	private int touchSlopSquared;

	public ScaledImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		ViewConfiguration conf = ViewConfiguration.get(context);
		touchSlopSquared = conf.getScaledTouchSlop();
		touchSlopSquared = touchSlopSquared * touchSlopSquared;
		setOnTouchListener(this);
	}

	/**
	 * Moves and scales the image of this ImageView with one or two fingers
	 * 
	 * @param v
	 *            the touched view
	 * @param event
	 *            the touch event
	 * @return true when the event was handled
	 */
	public boolean onTouch(View v, MotionEvent event) {
		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The matrix is copied from the view so that this gesture starts from whatever is
				// on screen now.
				imageMatrix = new Matrix();
				imageMatrix.set(getImageMatrix());
				savedMatrix = new Matrix();
				savedMatrix.set(imageMatrix);
				startPoint = new float[] { event.getX(0), event.getY(0) };
				touchMode = TOUCH_DRAG;
				break;
			case MotionEvent.ACTION_UP:
				if (matrixListener != null) {
					matrixListener.onMatrixChanged(imageMatrix);
				}
				// Counts as a click only if a one-finger gesture stayed within the slop. Example:
				// a movement of 5 by 5 gives 50, which is no more than 64.
				float endX = event.getX(0) - startPoint[0];
				float endY = event.getY(0) - startPoint[1];
				float length = endX * endX + endY * endY;
				if (touchMode == TOUCH_DRAG && length <= touchSlopSquared) {
					performClick();
				}
				touchMode = TOUCH_NULL;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			// 0x100 sets the pointer-index bits to 1, so this case is the second finger going
			// down. The plain constant is the case where the finger at index 0 goes down.
			case MotionEvent.ACTION_POINTER_DOWN | 0x100:
				float[] fingerPoint1 = new float[] { event.getX(0),
						event.getY(0) };
				float[] fingerPoint2 = new float[] { event.getX(1),
						event.getY(1) };
				float lintX = fingerPoint1[0] - fingerPoint2[0];
				float lintY = fingerPoint1[1] - fingerPoint2[1];
				// Squared distance between the fingers; the MOVE step takes the square root of the
				// ratio.
				startSpacing = lintX * lintX + lintY * lintY;
				savedMatrix.set(imageMatrix);
				touchMode = TOUCH_SCALE_AND_DRAG;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The finger at index 0 was lifted, so the remaining finger is index 1 in this
				// event and index 0 in later events, which MOVE reads.
				startPoint = new float[] { event.getX(1), event.getY(1) };
				savedMatrix.set(imageMatrix);
				touchMode = TOUCH_SCALE;
				break;
			case MotionEvent.ACTION_POINTER_UP | 0x100:
				// The finger at index 1 was lifted, so index 0 stays the anchor.
				startPoint = new float[] { event.getX(0) ,event.getY(0) };
				savedMatrix.set(imageMatrix);
				touchMode = TOUCH_DRAG;
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == TOUCH_DRAG) {
					float[] movePoint = new float[] { event.getX(0),
							event.getY(0) };
					imageMatrix.set(savedMatrix);
					imageMatrix.postTranslate(movePoint[0] - startPoint[0],
							movePoint[1] - startPoint[1]);
				} else if (touchMode == TOUCH_SCALE) {
					float[] movePoint = new float[] { event.getX(0),
							event.getY(0) };
					imageMatrix.set(savedMatrix);
					imageMatrix.postTranslate(movePoint[0] - startPoint[0],
							movePoint[1] - startPoint[1]);
				} else if (touchMode == TOUCH_SCALE_AND_DRAG) {
					float[] movePoints1 = new float[] { event.getX(0),
							event.getY(0) };
					float[] movePoints2 = new float[] { event.getX(1),
							event.getY(1) };
					float movinX = movePoints1[0] - movePoints2[0];
					float movinY = movePoints1[1] - movePoints2[1];
					float movinSpacing = movinX * movinX + movinY * movinY;
					// Ratio of the current finger distance to the starting distance. Example: 100
					// px growing to 150 px gives sqrt(22500 / 10000) = 1.5.
					float f = (float) Math
							.sqrt(movinSpacing / startSpacing);
					imageMatrix.set(savedMatrix);
					float[] midPoint = new float[] {
							(movePoints1[0] + movePoints2[0]) / 2,
							(movePoints1[1] + movePoints2[1]) / 2 };
					// Scaling about the current midpoint keeps the area between the fingers in
					// place.
					imageMatrix.postScale(f, f, midPoint[0], midPoint[1]);
				}
				break;
			default:
				// Other actions, such as a cancel, leave the matrix unchanged and are not
				// consumed.
				return false;
			}
			setImageMatrix(imageMatrix);
			return true;
		} catch (Throwable t) {
			// Any failure is logged and the event is still reported as handled.
			LogHelper.getInstance().w(t);
		}
		return true;
	}

	public void setBitmap(Bitmap b) {
		bitmap = b;
		setImageBitmap(b);
		// The bitmap is scaled per axis to the size BitmapUtils.fitSize returns, then centred.
		// Example: if a 200x100 bitmap fits as 400x200 in a 400x400 view, the scale is 2 and the
		// offset is (0, 100).
		int[] size = new int[] { getWidth(), getHeight() };
		int[] rawSize = new int[] {bitmap.getWidth(), bitmap.getHeight()};
		int[] cookedSize = BitmapUtils.fitSize(rawSize, size);
		int[] offset = new int[] { (size[0] - cookedSize[0]) / 2, (size[1] - cookedSize[1]) / 2 };
		float[] scale = new float[] { (float) cookedSize[0] / rawSize[0], (float) cookedSize[1] / rawSize[1] };
		imageMatrix = new Matrix();
		imageMatrix.set(getImageMatrix());
		imageMatrix.postScale(scale[0], scale[1]);
		imageMatrix.postTranslate(offset[0], offset[1]);
		if (matrixListener != null) {
			matrixListener.onMatrixChanged(imageMatrix);
		}
		setImageMatrix(imageMatrix);
	}

	public void setOnMatrixChangedListener(MatrixChangeListener l) {
		matrixListener = l;
		// A listener set after a bitmap is notified of the current matrix at once.
		if (imageMatrix != null) {
			if (matrixListener != null) {
				matrixListener.onMatrixChanged(imageMatrix);
			}
			setImageMatrix(imageMatrix);
		}
	}
}
