package cn.com.lanlenor.nfc.ui.widget;

/**
 * Told by MyRadioGroup when a click checks another button. The index is the button's child index
 * in the group.
 */
public interface GroupCheckedChangeListener {

	void onCheckedChanged(MyRadioGroup group, int index);
}
