/*
 * List adapter for charge records: each row shows the transaction time on two lines, the charged
 * amount, and the balances before and after, each turned from fen into yuan by
 * ByteUtils.fenToYuan.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanlenor.nfc.model.ChargeDetail;
import cn.com.lanlenor.nfc.utils.ByteUtils;

import java.util.List;

public class ChargeDetailAdapter extends BaseListAdapter<ChargeDetail> {
    public ChargeDetailAdapter(Context context, List<ChargeDetail> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChargeDetailViewHolder holder;
        // A row is inflated and its holder stored as the tag only when no recycled view is given;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(2130968704, null);
            holder = new ChargeDetailViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChargeDetailViewHolder) convertView.getTag();
        }
        ChargeDetail data = (ChargeDetail) this.items.get(position);
        // The time is split at spaces and the first two parts go on separate lines, so it must
        // hold a date part and a time part separated by a space.
        String[] tmp = data.getTranTime().split("\\ ");
        holder.time.setText(tmp[0] + "\n" + tmp[1]);
        holder.amount.setText("+" + ByteUtils.fenToYuan(data.getTranAmt()));
        holder.afterBalance.setText("充值后: " + ByteUtils.fenToYuan(data.getAferBalance()) + "元");
        holder.beforeBalance.setText("充值前: " + ByteUtils.fenToYuan(data.getBeforeBalance()) + "元");
        return convertView;
    }
}
