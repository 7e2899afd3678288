package cn.com.lanlenor.nfc.ui.widget;

/**
 * Keeps one button of the group checked: a button that becomes checked unchecks the one checked
 * before it.
 */
class ButtonGroupChangeHandler implements ButtonCheckChangeListener {

	final MyRadioGroup group;

	ButtonGroupChangeHandler(MyRadioGroup group) {
		this.group = group;
	}

	@Override
	public void onCheckChanged(boolean checked, MyRadioButton button) {
		if (!checked || group.checkedButton == button) {
			return;
		}
		MyRadioButton previous = group.checkedButton;
		group.checkedButton = button;
		if (previous != null) {
			previous.setChecked(false);
		}
	}
}
