/*
 * Holds a grid cell's label and icon views, looked up once per inflated cell. bind makes the label
 * visible, sets its text and sets the icon from a drawable resource id.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;

class CellViewHolder {

	final CellGridAdapter owner;
	
	private TextView nameView;
	private ImageView iconView;
	
	CellViewHolder(CellGridAdapter owner,View view) {
		this.owner = owner;
		nameView = (TextView) view.findViewById(R.id.image_text);
        iconView = (ImageView) view.findViewById(R.id.image_icon);
	}
	
	void bind(String text,int iconId) {
		nameView.setVisibility(View.VISIBLE);
        nameView.setText(text);
        iconView.setImageResource(iconId);
	}
}
