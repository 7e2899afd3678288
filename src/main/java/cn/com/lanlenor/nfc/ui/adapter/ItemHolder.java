/*
 * Plain holder of an icon view and a title view, with no behavior.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	ImageView iconView;
    TextView titleView;
}
