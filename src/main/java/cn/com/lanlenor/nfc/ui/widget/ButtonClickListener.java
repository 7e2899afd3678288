package cn.com.lanlenor.nfc.ui.widget;

import android.view.View;

/**
 * Checks the clicked button and tells the group's listener, unless the button was already the
 * checked one.
 */
class ButtonClickListener implements View.OnClickListener {

	final MyRadioGroup group;
	final MyRadioButton button;
	final int index;

	ButtonClickListener(MyRadioGroup group, MyRadioButton button, int index) {
		this.group = group;
		this.button = button;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (group.checkedButton == button) {
			return;
		}
		button.setChecked(true);
		if (group.listener != null) {
			group.listener.onCheckedChanged(group, index);
		}
	}
}
