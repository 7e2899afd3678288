/*
 * Groups the MyRadioButton children of a linear layout. Once a group listener is set, each such
 * child is recorded and the last one found already checked is remembered. Each child also gets a
 * change handler and a click listener that are given this group and the child's position.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MyRadioGroup extends LinearLayout {

	private List<MyRadioButton> buttons = new ArrayList<>();

	public MyRadioGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyRadioGroup(Context context) {
		super(context);
	}

	public MyRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	MyRadioButton checkedButton = null;

	private void bindButton(int index, final MyRadioButton radioButton) {

		if (radioButton.isChecked()) {
			checkedButton = radioButton;
		}
		radioButton.setOnChang(new ButtonGroupChangeHandler(this));
		radioButton.setOnClickListener(new ButtonClickListener(this,
				radioButton, index));
	}

	GroupCheckedChangeListener listener;

	public void setOnCheckedChangeListener(
			GroupCheckedChangeListener groupCheckedChangeListener) {
		listener = groupCheckedChangeListener;

		int buttonCount = getChildCount();

		if (buttonCount > 0) {
			// index is the position among all children, so non-button children still use up
			// positions. Calling this method again appends the same buttons to the list again.
			for (int index = 0; index < buttonCount; ++index) {
				View childView = getChildAt(index);
				if (childView instanceof MyRadioButton) {
					MyRadioButton radioButton = (MyRadioButton) childView;
					buttons.add(radioButton);
					bindButton(index, radioButton);
				}
			}
		}

	}

}
