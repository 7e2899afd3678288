/*
 * Sends a tap on a row's secondary button, btn_n, to OrderInfoAdapter.handleAction with primary
 * set to false, for the order captured when the row was bound.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;

import cn.com.lanlenor.nfc.model.OrderInfo;
import com.dallanex.adapter.ViewHolder;

class OrderSecondaryClickListener implements View.OnClickListener {

	final OrderInfo order;
	final ViewHolder holder;
	final OrderInfoAdapter adapter;

	OrderSecondaryClickListener(OrderInfoAdapter adapter,OrderInfo order,ViewHolder holder) {
		this.adapter = adapter;
		this.order = order;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.handleAction(false, order, holder);
	}
}
