/*
 * List adapter for spending records: each row shows the time on two lines, the amount, the balance
 * after, the channel and a running total. Amounts arrive as strings in fen and are shown in yuan
 * with two decimals.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanlenor.nfc.model.ConsumDetail;

import java.util.List;

public class ConsumDetailAdapter extends BaseListAdapter<ConsumDetail> {
    public ConsumDetailAdapter(Context context, List<ConsumDetail> consumDetails) {
        super(context, consumDetails);
    }

    /**
     * Turns an amount string into a float, treating null or empty as 0; any other non-number text
     * throws NumberFormatException.
     */
    private float parseAmount(String str) {
        return Float.parseFloat(TextUtils.isEmpty(str) ? "0" : str);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ConsumDetailViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(2130968703, null);
            holder = new ConsumDetailViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConsumDetailViewHolder) convertView.getTag();
        }
        ConsumDetail item = (ConsumDetail) this.items.get(i);
        String[] times = item.getTranTime().split("\\ ");
        holder.time.setText(times[0] + "\n" + times[1]);
        Float transAmt = Float.valueOf(parseAmount(item.getTranAmt()));
        // Dividing fen by 100 gives yuan, e.g. "250" shows as —2.50.
        holder.amount.setText("—" + String.format("%.2f", new Object[]{Float.valueOf(transAmt.floatValue() / 100.0f)}));
        // Only the exact names 地铁 and 公交 are shown; null, empty or any other name shows a dash
        // placeholder.
        if (item.getChannelName() != null && !"".equals(item.getChannelName()) && "地铁".equals(item.getChannelName())) {
            holder.channel.setText("地铁");
        } else if (item.getChannelName() == null || "".equals(item.getChannelName()) || !"公交".equals(item.getChannelName())) {
            holder.channel.setText("— —");
        } else {
            holder.channel.setText("公交");
        }
        Float afterBanlance = Float.valueOf(parseAmount(item.getAferBalance()));
        holder.balance.setText("余额:" + String.format("%.2f", new Object[]{Float.valueOf(afterBanlance.floatValue() / 100.0f)}) + "元");
        Float totalAmt = Float.valueOf(parseAmount(item.getTotalAmt()));
        // The total shows only for 地铁 records with an amount under 2500 fen, a total under 100000
        // fen and a non-empty total string; e.g. amount 300 and total 5000 shows 累计:50.00,
        // otherwise the placeholder.
        if ("地铁".equals(item.getChannelName()) && transAmt.floatValue() < 2500.0f && totalAmt.floatValue() < 100000.0f && !"".equals(item.getTotalAmt()) && item.getTotalAmt() != null) {
            holder.total.setText("累计:" + String.format("%.2f", new Object[]{Float.valueOf(totalAmt.floatValue() / 100.0f)}));
        } else {
            holder.total.setText("— —");
        }
        return convertView;
    }
}
