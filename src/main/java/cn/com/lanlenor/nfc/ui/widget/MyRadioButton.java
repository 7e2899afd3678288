/*
 * Builds a checkable row in code from an optional left icon, a label and an optional right icon,
 * configured from XML attributes. parseAttributes must fill the fields first because initViews
 * reads them, and initViews ends by applying the initial checked state. setChecked stores the
 * flag, tells the registered change listener and mirrors the flag into the selected state, so
 * state-dependent drawables and text colours can follow it.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;

public class MyRadioButton extends RelativeLayout {

	private ImageView rightIconView;
	private boolean checked;
	private Drawable leftIcon;
	private String text;
	private int textSize;
	private ColorStateList textColor;
	private int textMargin;
	private Drawable rightIcon;
	private Context context;

	public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		parseAttributes(attrs);
		initViews();
	}

	public MyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		parseAttributes(attrs);
		initViews();
	}

	private void parseAttributes(AttributeSet attrs) {

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.my_radiobutton);
		// Only attributes actually given in XML are iterated. Unset ones keep the field defaults
		// (no icons or text, size 0, margin 0, unchecked) rather than the getters' fallback
		// values.
		int N = a.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = a.getIndex(i);
			// indices into the my_radiobutton styleable
			switch (attr) {
			case 0:
				leftIcon = a.getDrawable(attr);
				break;
			case 1:
				rightIcon = a.getDrawable(attr);
				break;
			case 6:
				checked = a.getBoolean(attr, false);
				break;
			case 3:
				text = a.getString(attr);
				break;
			case 4:
				textSize = a.getDimensionPixelSize(attr, 10);
				break;
			case 5:
				textColor = a.getColorStateList(attr);
				break;
			case 2:
				// Read as a plain integer and used unscaled as the label's left margin in pixels.
				textMargin = a.getInteger(attr, 10);
				break;
			}
		}
		a.recycle();
	}

	private void initViews() {

		ImageView leftIconView = new ImageView(context);
		// These fixed ids let the RIGHT_OF and ALIGN_TOP rules below refer to these siblings. The
		// right icon needs no id because nothing is placed relative to it.
		leftIconView.setId(256);
		if (leftIcon != null) {
			leftIconView.setImageDrawable(leftIcon);
		}

		TextView textView = new TextView(context);
		textView.setId(257);
		textView.setText(text);
		// getDimensionPixelSize already produced pixels, so the pixel unit avoids scaling the size
		// a second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		if (textColor != null) {
			textView.setTextColor(textColor);
		}

		rightIconView = new ImageView(context);
		if (rightIcon != null) {
			rightIconView.setImageDrawable(rightIcon);
		}

		RelativeLayout.LayoutParams leftIconLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// -1 is RelativeLayout.TRUE, which switches on this subject-less rule.
		leftIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		leftIconView.setLayoutParams(leftIconLayoutParams);
		addView(leftIconView);

		RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		textViewLayoutParams.addRule(RelativeLayout.RIGHT_OF,
				leftIconView.getId());
		textViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		textViewLayoutParams.leftMargin = textMargin;
		textView.setLayoutParams(textViewLayoutParams);
		addView(textView);

		RelativeLayout.LayoutParams rightIconLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightIconLayoutParams.addRule(RelativeLayout.RIGHT_OF,
				textView.getId());
		rightIconLayoutParams.addRule(RelativeLayout.ALIGN_TOP,
				textView.getId());
		// The right icon is aligned to the label's top and then raised 10 pixels above it.
		rightIconLayoutParams.topMargin = -10;
		rightIconView.setLayoutParams(rightIconLayoutParams);
		addView(rightIconView);

		// This runs in the constructor, before any listener can be set, so the first call only
		// sets the selected state.
		setChecked(checked);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		if (changeListener != null) {
			changeListener.onCheckChanged(checked, this);
		}
		setSelected(checked);
	}

	private ButtonCheckChangeListener changeListener;

	public void setOnChang(
			ButtonCheckChangeListener buttonGroupChangeHandler) {
		changeListener = buttonGroupChangeHandler;
	}

}
