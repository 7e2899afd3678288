/*
 * Shows a remote image in an ImageView. loadImage first asks ImageLoader's cache; on a miss it
 * shows the placeholder and registers this view as the load callback. onImageLoaded keeps a result
 * only if its URL still equals imageUrl, applies the optional centre crop and then rounding, and
 * posts it to UiHandler after a random delay of 0 to 299 ms, and handleMessage then sets the
 * bitmap or falls back. setBitmap runs the same crop-then-round chain at once for cached bitmaps,
 * so setScaleToCropCenter and setCorners only affect bitmaps processed after they are called.
 */
package com.mob.tools.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mob.tools.LogHelper;
import com.mob.tools.utils.BitmapUtils;
import com.mob.tools.utils.UiHandler;

import java.util.Random;

/**
 * 异步图片ImageView
 */
public class AsyncImageView extends ImageView implements Handler.Callback, ImageLoadCallback {
	/**
	 * Shared by all instances so that the delays of many views finishing together are spread out.
	 */
	private static final Random random = new Random();
	private String imageUrl;
	private int placeholderResId;
	/**
	 * Null means no rounding; otherwise it holds four radii in the order topLeft, topRight,
	 * bottomRight, bottomLeft, as setCorners stores them.
	 */
	private float[] roundCorners;
	private boolean cropToCenter;
	private Bitmap fallbackBitmap;

	public AsyncImageView(Context context) {
		super(context);
		init(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Trims the source equally from both ends of one axis so that its aspect ratio matches the
	 * view's. Example: for a view of 100x50 and a source of 200x200, scaledHeight is 100, so 50 is
	 * cut from top and bottom, giving 200x100. For a view of 50x100 the same source gives
	 * scaledHeight 400, so (200 - 100) / 2 = 50 is cut from each side, giving 100x200.
	 */
	private Bitmap cropBitmap(Bitmap source) {
		float sourceWidth = source.getWidth();
		float sourceHeight = source.getHeight();
		// A zero-sized source or an unknown view size returns the source unchanged.
		if (sourceWidth != 0 && sourceHeight != 0) {
			int[] size = getSize();
			if (size[0] != 0 && size[1] != 0) {
				float width = size[0];
				float height = size[1];
				// height the source would need at its full width to match the view's aspect ratio
				float scaledHeight = sourceWidth * height / width;
				if (scaledHeight != sourceHeight) {
					int[] padding = new int[4];
					if (scaledHeight < sourceHeight) {
						padding[1] = (int) ((sourceHeight - scaledHeight) / 2);
						padding[3] = padding[1];
					} else {
						padding[0] = (int) ((sourceWidth - sourceHeight * width / height)
								/ 2);
						padding[2] = padding[0];
					}
					// If cropping throws, the error is logged and the uncropped bitmap is
					// returned.
					try {
						source = BitmapUtils.cropBitmap(source, padding[0],
								padding[1], padding[2], padding[3]);
					} catch (Throwable t) {
						LogHelper.getInstance().w(t);
					}
				}
			}
		}
		return source;
	}

	private void init(Context context) {
		// In the layout editor the view is only painted black, and ImageLoader is not initialised.
		if (isInEditMode()) {
			setBackgroundColor(0xff000000);
		} else {
			ImageLoader.init(context);
		}
	}

	/**
	 * Rounds to the current view size using the four stored radii. Any error is logged and the
	 * unrounded bitmap is returned.
	 */
	private Bitmap roundBitmap(Bitmap source) {
		try {
			int[] size = getSize();
			source = BitmapUtils.roundBitmap(source, size[0], size[1],
					roundCorners[0], roundCorners[1], roundCorners[2],
					roundCorners[3]);
		} catch (Throwable th) {
			LogHelper.getInstance().w(th);
		}
		return source;
	}

	/**
	 * Tries the laid-out size, then the layout params, then a measure with unspecified specs (0 is
	 * MeasureSpec.UNSPECIFIED with size 0). The result can still contain 0, which cropBitmap
	 * checks for.
	 */
	private int[] getSize() {
		int width = getWidth();
		int height = getHeight();
		if (width == 0 || height == 0) {
			ViewGroup.LayoutParams lps = getLayoutParams();
			if(lps != null){
				width = lps.width;
				height = lps.height;
			}
		}
		if(width <= 0 || height <= 0){
			measure(0,0);
			width = getMeasuredWidth();
			height = getMeasuredHeight();
			
		}
		return new int[] { width, height };
	}

	public void setCorners(float topLeft, float topRight,
			float bottomRight, float bottomLeft) {
		roundCorners = new float[] { topLeft, topRight, bottomRight,
				bottomLeft };
	}

	public void loadImage(String url, int placeholderId) {
		imageUrl = url;
		placeholderResId = placeholderId;
		// A null or empty URL shows the placeholder directly and starts no load.
		if (TextUtils.isEmpty(url)) {
			setImageResource(placeholderId);
		} else {
			Bitmap b = ImageLoader.getBitmap(url);
			if (b == null || b.isRecycled()) {
				// A placeholder id of 0 or less leaves the current image in place while loading.
				if (placeholderId > 0) {
					setImageResource(placeholderId);
				}
				ImageLoader.load(url, this);
			} else {
				setBitmap(b);
			}
		}
	}

	@Override
	public void onImageLoaded(String url, Bitmap result) {
		// Stays null when the URL is empty or belongs to an earlier loadImage call, which
		// handleMessage then treats as a failed load.
		Bitmap bitmap = null;
		if (url != null && url.trim().length() > 0) {
			if (url.equals(imageUrl)) {
				bitmap = result;
			}
		}
		if (bitmap != null) {
			if (cropToCenter) {
				bitmap = cropBitmap(bitmap);
			}
			if (roundCorners != null) {
				bitmap = roundBitmap(bitmap);
			}
		}
		
		Message msg = new Message();
		msg.what = 1;
		msg.obj = new Object[] { url, bitmap };
		// The message carries the URL with the bitmap so that handleMessage can check it again
		// against imageUrl after the delay.
		UiHandler.sendMessageDelayed(msg, random.nextInt(300), this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			String url = (String) ((Object[]) msg.obj)[0];
			Bitmap bitmap = (Bitmap) ((Object[]) msg.obj)[1];
			// A result for a URL other than the current one is dropped, because loadImage may
			// have switched URLs during the delay.
			if (url != null && !url.equals(imageUrl)) {
				return false;
			}
			// A null bitmap or a null URL shows fallbackBitmap if it is non-null and not recycled,
			// and the placeholder otherwise.
			if (bitmap == null || url == null || !url.equals(imageUrl)) {
				if(fallbackBitmap == null || fallbackBitmap.isRecycled()){
					setImageResource(placeholderResId);
				}else{
					setImageBitmap(fallbackBitmap);
				}
			} else {
				setImageBitmap(bitmap);
			}
		}
		return false;
	}

	/**
	 * Used for bitmaps already in the cache, so the result looks the same as one delivered through
	 * onImageLoaded.
	 */
	public void setBitmap(Bitmap b){
		if(cropToCenter){
			b = cropBitmap(b);
		}
		if(roundCorners != null){
			b = roundBitmap(b);
		}
		setImageBitmap(b);
	}
	public void setRound(float radius) {
		setCorners(radius, radius, radius, radius);
	}

	public void setScaleToCropCenter(boolean crop){
		cropToCenter = crop;
	}
}
