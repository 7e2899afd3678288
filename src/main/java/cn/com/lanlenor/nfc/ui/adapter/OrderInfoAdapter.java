/*
 * Renders voucher orders as list rows and routes button taps to a VoucherFragment. convert picks
 * the date label from the transaction type and shows the card number, the optional voucher number
 * and the amount. It then styles the row and its buttons from the validity flag and orderState.
 * Each bind attaches primary and secondary click listeners that call handleAction, which maps the
 * same orderState values to fragment actions, so the buttons shown and the actions taken must be
 * kept in step. removeOrder drops an order by id and refreshes the list.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.OrderInfo;
import cn.com.lanlenor.nfc.ui.fragment.VoucherFragment;
import cn.com.lanlenor.nfc.utils.FormatUtils;
import cn.com.lanlenor.nfc.utils.HexUtils;

import com.dallanex.adapter.SimpleAdapter;
import com.dallanex.adapter.ViewHolder;

public class OrderInfoAdapter extends SimpleAdapter<OrderInfo>{
	/**
	 * Order actions reach this handler only when it is a VoucherFragment; with any other handler,
	 * or null, taps do nothing.
	 */
	private OrderActionHandler callback;
	private String emptyHint;
	/**
	 * Transaction type that switches a row to the expiry-date layout. Together with validCode, it
	 * also switches the row to the gray label_150 style.
	 */
	private final String txnTypeCode = "11";
	private final String validCode = "2";
	
	public OrderInfoAdapter(Context context,int layoutResId,OrderActionHandler callback) {
		super(context, layoutResId);
		this.callback = callback;
		emptyHint = context.getString(R.string.text_find_nothing);
	}

	@Override
	protected void convert(ViewHolder holder, final OrderInfo order) {
		// A null order leaves the recycled row as it was and attaches no new listeners.
		if(order != null) {
			// For type 11 the three action buttons start hidden and the expiry date is shown.
			// Other types show the purchase date and hide only the card button.
			if(txnTypeCode.equals(order.txnType)) {
				holder.setVisible(R.id.btncard, true);
				holder.setVisible(R.id.btn_m, false);
				holder.setVisible(R.id.btn_primary, false);
				holder.setVisible(R.id.btn_n, false);
				holder.setText(R.id.tv_date, "过期时间:"+ FormatUtils.formatCompactDate(order.validDate));
			}else {
				holder.setVisible(R.id.btncard, false);
				holder.setText(R.id.tv_date, "购买日期:"+FormatUtils.formatCompactDate(order.orderDate));
			}
			holder.setText(R.id.tv_cardno, "卡号:"+order.cardNo);
			// The voucher number row is hidden when hostFlowNo is null or empty, so recycled rows
			// don't show an old number.
			if(TextUtils.isEmpty(order.hostFlowNo)) {
				holder.setVisible(R.id.tv_tel, false);
			}else {
				holder.setVisible(R.id.tv_tel,true);
				holder.setText(R.id.tv_tel, "快充券号:"+order.hostFlowNo);
			}
			holder.setText(R.id.tv_yuan,HexUtils.yuanStringFromFen(order.amt));
			// Branch order matters. A type-11 order with isValid 2 takes the gray label_150 style
			// whatever its orderState; only after that are states 1 and 2 tested, and then the
			// rest.
			if(txnTypeCode.equals(order.txnType) && validCode.equals(order.isValid)) {
				holder.setVisible(R.id.imgType, true);
				holder.setImageResource(R.id.imgType, R.drawable.label_150);
				holder.setBackgroundRes(R.id.rel_item_bg, R.drawable.corner_bind_gray);
				holder.setTextColorRes(R.id.tv_yuan, R.color.gray_50);
				holder.setTextColorRes(R.id.tv_mark, R.color.gray_50);
				holder.setVisible(R.id.btn_m, false);
				holder.setVisible(R.id.btn_primary, false);
				holder.setVisible(R.id.btn_n, false);
			}else if("1".equals(order.orderState) || "2".equals(order.orderState)) {
				holder.setVisible(R.id.imgType, false);
				holder.setVisible(R.id.btn_primary, false);
				holder.setVisible(R.id.btn_n, false);
				holder.setBackgroundRes(R.id.rel_item_bg, R.drawable.corner_white_gray_bd);
				holder.setTextColorRes(R.id.tv_yuan, R.color.gray_50);
				holder.setTextColorRes(R.id.tv_mark, R.color.gray_50);
				holder.setVisible(R.id.btn_m, false);
			}else {
				holder.setVisible(R.id.btn_m, true);
				holder.setTextColorRes(R.id.tv_yuan, R.color.text_cancel);
				holder.setTextColorRes(R.id.tv_mark, R.color.text_cancel);
				holder.setBackgroundRes(R.id.rel_item_bg, R.color.transparent);
				// State 0 offers refund and change-card buttons. A type-11 order in state 0 hides
				// all three buttons, so handleAction gets no taps for it.
				if("0".equals(order.orderState)) {
					holder.setVisible(R.id.imgType, false);
					holder.setTextColorRes(R.id.tv_yuan, R.color.text_cancel);
					holder.setTextColorRes(R.id.tv_mark, R.color.text_cancel);
					holder.setVisible(R.id.btn_n, true);
					holder.setText(R.id.btn_primary, "退款");
					holder.setText(R.id.btn_n, "换卡");
					holder.setBackgroundRes(R.id.btn_primary, R.drawable.selector_btn_orange);
					holder.setBackgroundRes(R.id.btn_n, R.drawable.selector_btn_orange2);
					holder.setTextColorRes(R.id.btn_primary, R.color.text_cancel);
					holder.setTextColorRes(R.id.btn_n, R.color.text_cancel);
					if(txnTypeCode.equals(order.txnType)) {
						holder.setVisible(R.id.btn_primary, false);
						holder.setVisible(R.id.btn_n, false);
						holder.setVisible(R.id.btn_m, false);
					}else {
						holder.setVisible(R.id.btn_primary, true);
						holder.setVisible(R.id.btn_n, true);
					}
				}else if("3".equals(order.orderState)) {
					holder.setVisible(R.id.imgType, true);
					holder.setImageResource(R.id.imgType, R.drawable.label_303);
					holder.setVisible(R.id.btn_primary, false);
					holder.setVisible(R.id.btn_n, false);
					holder.setTextColorRes(R.id.tv_yuan, R.color.gray_50);
					holder.setTextColorRes(R.id.tv_mark, R.color.gray_50);
					holder.setVisible(R.id.btn_m, false);
				}else if("4".equals(order.orderState)) {
					holder.setVisible(R.id.imgType, true);
					holder.setImageResource(R.id.imgType, R.drawable.label_302);
					holder.setVisible(R.id.btn_primary, true);
					holder.setVisible(R.id.btn_n, true);
					holder.setText(R.id.btn_primary, "取消订单");
					holder.setText(R.id.btn_n, "去支付");
					holder.setBackgroundRes(R.id.btn_primary, R.drawable.selector_btn_orange);
					holder.setBackgroundRes(R.id.btn_n, R.drawable.selector_btn_orange2);
					holder.setTextColorRes(R.id.btn_primary, R.color.base_orange);
					holder.setTextColorRes(R.id.btn_n, R.color.base_orange2);
					holder.setTextColorRes(R.id.tv_yuan, R.color.base_orange2);
					holder.setTextColorRes(R.id.tv_mark, R.color.base_orange2);
				}else if("5".equals(order.orderState)){
					holder.setVisible(R.id.imgType, true);
					holder.setImageResource(R.id.imgType, R.drawable.label_301);
					holder.setVisible(R.id.btn_primary, true);
					holder.setVisible(R.id.btn_n, false);
					holder.setText(R.id.btn_primary, "重试");
					holder.setTextColorRes(R.id.btn_primary, R.color.base_orange);
					holder.setBackgroundRes(R.id.btn_primary, R.drawable.selector_btn_orange3);
					holder.setBackgroundRes(R.id.rel_item_bg, R.color.transparent);
					holder.setTextColorRes(R.id.tv_yuan, R.color.gray_50);
					holder.setTextColorRes(R.id.tv_mark, R.color.gray_50);
				}else if("6".equals(order.orderState)){
					holder.setVisible(R.id.imgType, false);
					holder.setVisible(R.id.btn_primary, true);
					holder.setVisible(R.id.btn_n, true);
					holder.setText(R.id.btn_primary, "退款");
					holder.setText(R.id.btn_n, "继续购劵");
					holder.setBackgroundRes(R.id.btn_primary, R.drawable.selector_btn_orange);
					holder.setBackgroundRes(R.id.btn_n, R.drawable.selector_btn_orange2);
					holder.setTextColorRes(R.id.btn_primary, R.color.text_cancel);
					holder.setTextColorRes(R.id.btn_n, R.color.text_cancel);
					holder.setTextColorRes(R.id.tv_yuan, R.color.text_cancel);
					holder.setTextColorRes(R.id.tv_mark, R.color.text_cancel);
				}else if("7".equals(order.orderState)){
					holder.setVisible(R.id.imgType, false);
					holder.setVisible(R.id.btn_n, false);
					holder.setVisible(R.id.btn_primary, true);
					holder.setVisible(R.id.btn_n, false);
					holder.setText(R.id.btn_primary, "退款");
					holder.setTextColorRes(R.id.btn_primary, R.color.text_cancel);
					holder.setBackgroundRes(R.id.btn_primary, R.drawable.selector_btn_orange3);
					holder.setTextColorRes(R.id.tv_yuan, R.color.text_cancel);
					holder.setTextColorRes(R.id.tv_mark, R.color.text_cancel);
					holder.setBackgroundRes(R.id.rel_item_bg, R.drawable.corner_bind_gray);
				}else if("8".equals(order.orderState)){
					holder.setVisible(R.id.imgType, false);
					holder.setTextColorRes(R.id.tv_yuan, R.color.text_cancel);
					holder.setTextColorRes(R.id.tv_mark, R.color.text_cancel);
					holder.setVisible(R.id.btn_primary, true);
					holder.setVisible(R.id.btn_n, false);
					holder.setText(R.id.btn_primary, "退款");
					holder.setBackgroundRes(R.id.btn_primary, R.drawable.selector_btn_orange);
					holder.setBackgroundRes(R.id.btn_n, R.drawable.selector_btn_orange2);
					holder.setTextColorRes(R.id.btn_primary, R.color.text_cancel);
				}
			}
			// New listeners replace the ones from the row's previous bind, so a tap always acts on
			// the order the row currently shows.
			holder.setOnClickListener(R.id.btn_primary, new OrderPrimaryClickListener(this,order,holder));
			holder.setOnClickListener(R.id.btn_n, new OrderSecondaryClickListener(this,order,holder));
		}
	}

	/**
	 * 订单操作
	 */
	void handleAction(boolean primary,final OrderInfo order,final ViewHolder holder) {
		// Dispatches on orderState and on which button was tapped: primary is true for btn_primary
		// and false for btn_n. States without a branch, a secondary tap in states 5, 7 and 8, or a
		// callback that is not a VoucherFragment do nothing.
		String orderState = order.orderState;
		if("0".equals(orderState)) {
			if(primary) {//退款
				if(callback instanceof VoucherFragment) {
					((VoucherFragment) callback).confirmRefund(order);
				}
			}else {
				if(callback instanceof VoucherFragment) {//换卡
					((VoucherFragment) callback).showCardChangeDialog(order);
				}
			}
		}else if("4".equals(orderState)) {
			if(primary) {//取消订单
				if(callback instanceof VoucherFragment) {
					((VoucherFragment) callback).confirmCancel(order);
				}
			}else {//去支付
				// Go-pay only records the order through setCurrentOrder, while retry and
				// continue-buying hand it to setPayOrder.
				if(callback instanceof VoucherFragment) {
					((VoucherFragment) callback).setCurrentOrder(order);
				}
			}
		}else if("5".equals(orderState)) {
			if(primary) {//重试
				if(callback instanceof VoucherFragment) {
					((VoucherFragment) callback).setPayOrder(order);
				}
			}
		}else if("6".equals(orderState)) {
			if(primary) {//退款
				if(callback instanceof VoucherFragment) {
					((VoucherFragment) callback).confirmRefund(order);
				}
			}else {//继续购买
				if(callback instanceof VoucherFragment) {
					((VoucherFragment) callback).setPayOrder(order);
				}
			}
		}else if("7".equals(orderState)) {
			if(primary) {//退款
				if(callback instanceof VoucherFragment) {
					((VoucherFragment) callback).confirmRefund(order);
				}
			}
		}else if("8".equals(orderState)) {
			if(primary) {//退款
				if(callback instanceof VoucherFragment) {
					((VoucherFragment) callback).confirmRefund(order);
				}
			}
		}
	}
	
	/**
	 * Removes at most one order, the first whose orderId matches. Breaking right after the removal
	 * keeps the for-each loop from advancing over the modified list, which would throw
	 * ConcurrentModificationException. orderId must be non-null, since equals is called on it.
	 */
	private void removeByOrderId(String orderId) {
		if(items != null) {
			for(OrderInfo order : items) {
				if(orderId.equals(order.orderId)) {
					items.remove(order);
					break;
				}
			}
			// The list is refreshed even when no order matched.
			notifyDataSetChanged();
		}
	}
	
	public void removeOrder(String orderId) {
		removeByOrderId(orderId);
	}
}
