/*
 * Callback that InfoItemClickListener calls with the position of a tapped row.
 */
package cn.com.lanlenor.nfc.ui.adapter;

public interface OnInfoItemSelectedListener {
	
	void onItemSelected(int position);

}
