/*
 * Sends a tap on a row's primary button to OrderInfoAdapter.handleAction with primary set to true,
 * for the order captured when the row was bound.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;

import cn.com.lanlenor.nfc.model.OrderInfo;
import com.dallanex.adapter.ViewHolder;

class OrderPrimaryClickListener implements View.OnClickListener {
	
	final OrderInfo order;
	final ViewHolder holder;
	final OrderInfoAdapter adapter;
	
	OrderPrimaryClickListener(OrderInfoAdapter adapter,OrderInfo order,ViewHolder holder) {
		this.adapter = adapter;
		this.order = order;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		adapter.handleAction(true, order, holder);
	}
}
