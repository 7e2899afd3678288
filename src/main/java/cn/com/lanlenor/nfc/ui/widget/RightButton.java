/*
 * Shows either an image or a text label as a button, never both at once. Both children start
 * hidden, so the view shows nothing until setSrc or setText is called. Each of these shows its own
 * child and hides the other.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.utils.DeviceUtils;

public class RightButton extends LinearLayout {

	private ImageView imageView;
	private TextView textView;

	public RightButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {

		textView = new TextView(context);
		LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The right margin converts 10 through DeviceUtils, while the image padding below is 10
		// raw pixels.
		textViewParams.rightMargin = DeviceUtils.dpToPx(10, context);
		textView.setLayoutParams(textViewParams);
		// setTextSize with a bare number uses scaled pixels, both here and in setTextSize below.
		textView.setTextSize(16);
		textView.setGravity(Gravity.CENTER);
		// A colour state list lets the label colour follow the view's drawable states.
		ColorStateList colorStateList = getResources()
				.getColorStateList(R.color.bg_light_blue);
		textView.setTextColor(colorStateList);

		imageView = new ImageView(context);
		LayoutParams imageViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		imageView.setPadding(10, 10, 10, 10);
		imageView.setLayoutParams(imageViewParams);

		textView.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);

		addView(imageView);
		addView(textView);
	}

	public void setSrc(int resId) {
		textView.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageResource(resId);
	}

	public void setText(String name) {
		textView.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.GONE);
		textView.setText(name);
	}

	public void setTextSize(int textSize) {
		if (textView != null) {
			textView.setTextSize(textSize);
		}
	}
}
