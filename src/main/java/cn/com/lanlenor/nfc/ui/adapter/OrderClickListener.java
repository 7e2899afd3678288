/*
 * On a tap, turns the order's state code into a trxState flag of "0" or "1" plus its display
 * label, then hands the order and both strings to the adapter's handler. Codes 1, 8, 12, 15 and 21
 * give "0", and every other code gives "1".
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanlenor.nfc.model.CardOrderInfo;

class OrderClickListener implements OnClickListener {
    final CardOrderInfo order;
    final CardOrderAdapter adapter;

    OrderClickListener(CardOrderAdapter adapter, CardOrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        String trxState;
        String orderState = order.getOrderState();
        // The label is computed before the empty-state substitution below, so an empty state keeps
        // the label that getStateText gives for empty input.
        String trxStatus = adapter.getStateText(orderState);

        if (TextUtils.isEmpty(orderState)) {
            // An empty state is treated as code 17, which falls to the default branch and yields
            // "1". A non-numeric state throws NumberFormatException.
            orderState = "17";
        }

        switch (Integer.valueOf(orderState)) {
            case 1:
            case 8:
            case 12:
            case 15:
            case 21:
                trxState = "0";
                break;
            default:
                trxState = "1";
                break;
        }

        adapter.handler.onOrderSelected(order, trxState, trxStatus);
    }
}
