/*
 * Forwards a row tap to the adapter's selection listener with the position captured at bind time,
 * reading the listener at tap time.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;

class InfoItemClickListener implements View.OnClickListener {

	final int position;
	final InfoAdapter adapter;

	InfoItemClickListener(InfoAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemSelected(position);
		}
	}

}
