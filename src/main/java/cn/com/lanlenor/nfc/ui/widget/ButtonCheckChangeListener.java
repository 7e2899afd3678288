package cn.com.lanlenor.nfc.ui.widget;

/**
 * Told by MyRadioButton.setChecked of the new state, whether or not it changed.
 */
public interface ButtonCheckChangeListener {

	void onCheckChanged(boolean checked, MyRadioButton button);
}
