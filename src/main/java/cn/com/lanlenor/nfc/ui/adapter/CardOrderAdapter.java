/*
 * Shows CardOrderInfo records, and each row gives the goods type, the amount with a yuan suffix,
 * the order date and a state label. getStateText produces the label, and OrderClickListener calls
 * the same method when a row is tapped. That listener then hands the order to the CmPayHandler
 * stored in handler, so setHandler must be called before rows are clicked.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.cmpay.CmPayHandler;
import cn.com.lanlenor.nfc.model.CardOrderInfo;
import cn.com.lanlenor.nfc.utils.ByteUtils;

import java.util.List;

public class CardOrderAdapter extends BaseListAdapter<CardOrderInfo> {

    /**
     * OrderClickListener reads this field on every tap, not when the row is bound.
     */
    public CmPayHandler handler;

    public CardOrderAdapter(Context context, List<CardOrderInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder viewHolder;
        String goodsType;

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_card_order, null);
            viewHolder = new OrderViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) convertView.getTag();
        }

        CardOrderInfo order = items.get(position);

        // Only the goods id "KCQ01" gets the first label. Every other id gets the second one,
        // including null, since equals is called on the literal.
        if ("KCQ01".equals(order.getGoodsId())) {
            goodsType = "快充券";
        } else {
            goodsType = "充值";
        }

        viewHolder.state.setText(getStateText(order.getOrderState()));
        // The amount goes through ByteUtils.fenToYuan and then has the yuan character appended.
        viewHolder.amount.setText(ByteUtils.fenToYuan(order.getAmt()) + "元");
        viewHolder.orderDate.setText(order.getOrderDate());
        viewHolder.goodsType.setText(goodsType);

        // A new listener is attached on every bind, so a recycled row always refers to the order
        // at its current position.
        viewHolder.layout.setOnClickListener(new OrderClickListener(this, order));

        return convertView;
    }

    public void setHandler(CmPayHandler handler) {
        this.handler = handler;
    }

    /**
     * Maps a numeric state string to a display label. Null or empty gives the transaction-failed
     * label, and codes 2, 5, 9, 13, 16 and 19 all give the refunded label. Codes that no case
     * lists, such as 0 or 23, return the empty string. The input must parse as an int, or
     * Integer.valueOf throws NumberFormatException. This method is package-private so
     * OrderClickListener can reuse it.
     */
    String getStateText(String state) {
        String result = "";
        if (TextUtils.isEmpty(state)) {
            result = "交易失败";
        } else {
            switch (Integer.valueOf(state)) {
                case 1:
                    result = "待充值";
                    break;
                case 2:
                case 5:
                case 9:
                case 13:
                case 16:
                case 19:
                    result = "已退款";
                    break;
                case 3:
                case 6:
                case 10:
                case 11:
                case 14:
                case 17:
                case 20:
                case 22:
                    result = "交易失败";
                    break;
                case 4:
                    result = "充值失败";
                    break;
                case 7:
                    result = "充值成功";
                    break;
                case 8:
                    result = "退款/待充值";
                    break;
                case 12:
                    result = "待购券";
                    break;
                case 15:
                case 21:
                    result = "购券失败";
                    break;
                case 18:
                    result = "购券成功";
                    break;
            }
        }

        return result;
    }

}
