/*
 * Holds the four text views and the clickable container of one item_card_order row. They are found
 * once at inflation, so CardOrderAdapter can rebind recycled rows and attach its click listener to
 * the layout.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;

final class OrderViewHolder {
    TextView goodsType, amount, orderDate, state;
    LinearLayout layout;

    public OrderViewHolder(View v) {
        goodsType = (TextView) v.findViewById(R.id.goods_type_text_view);
        amount = (TextView) v.findViewById(R.id.amount_text_view);
        orderDate = (TextView) v.findViewById(R.id.order_date_text_view);
        state = (TextView) v.findViewById(R.id.state_text_view);
        layout = (LinearLayout) v.findViewById(R.id.layout);
    }
}
