/*
 * Activity showing a rotated subway station image in a draggable view. onCreate inflates and binds
 * the layout, records the display size, and loads the drawable rotated by 90 degrees. It then
 * hands the bitmap and this activity to the DragImageView and registers SubwayPointLayoutListener
 * on the view's tree observer.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.ui.widget.DragImageView;
import cn.com.lanlenor.nfc.utils.BitmapUtils;

/**
 * 
 * 地铁站点图
 * 
 */
public class SubwayPointActivity extends Activity {

	/**
	 * Read once in onCreate from the default display. The fields are package-private, so other
	 * classes in this package can read them.
	 */
	int screenWidth;
	int screenHeight;
	
	int reserved;

	@Bind(R.id.divShowSubwayPointPicture)
	DragImageView dragImage;

	private ViewTreeObserver viewTreeObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subway_point);
		ButterKnife.bind(this);

		WindowManager wm = this.getWindowManager();
		
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		Matrix matrix = new Matrix();
		// A scale of 1 leaves the size unchanged, so only the rotation matters. A 90 degree turn
		// swaps width and height, for example 400x300 becomes 300x400.
		matrix.postScale(1f, 1f);
		matrix.postRotate(90);

		Bitmap bmp = BitmapUtils.readBitmap(SubwayPointActivity.this,
				R.drawable.branch_img);
		bmp = Bitmap.createBitmap(bmp, dragImage.getWidth() / 2,
				dragImage.getHeight() / 2, bmp.getWidth(), bmp.getHeight(),
				matrix, true);
		dragImage.setImageBitmap(bmp);
		dragImage.setmActivity(SubwayPointActivity.this);
		viewTreeObserver = dragImage.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new SubwayPointLayoutListener(this));
	}
}
