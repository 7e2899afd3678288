/*
 * List adapter for recharge transactions: each row shows the entry time on two lines, the amount
 * in yuan, and a status label and color chosen from the transaction's optState code. Tapping a row
 * opens the detail screen through TransInfoClickListener.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.TransInfo;
import cn.com.lanlenor.nfc.utils.ByteUtils;

import java.util.List;

public class TransInfoAdapter extends BaseListAdapter<TransInfo> {
    /**
     * Static scratch values for the row being bound; each getView call overwrites them, and all
     * adapter instances share them.
     */
    static String optState;
    static String statusText;
    /**
     * Status text colors taken from a freshly inflated row, used to restore the default look for
     * unknown codes after a recycled row was recolored.
     */
    private ColorStateList defaultStatusColors;

    public TransInfoAdapter(Context context, List<TransInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransInfoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(2130968702, null);
            holder = new TransInfoViewHolder(convertView);
            // Captured on each inflation, before any status color is set, so it holds the layout's
            // own colors.
            defaultStatusColors = holder.status.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (TransInfoViewHolder) convertView.getTag();
        }
        TransInfo data = (TransInfo) this.items.get(position);
        String[] tmp = data.getInTime().split("\\ ");
        holder.time.setText(tmp[0] + "\n" + tmp[1]);
        holder.amount.setText("+" + ByteUtils.fenToYuan(data.getAmt()));
        optState = data.getOptState();
        statusText = "";
        // Codes 11, 12, 13, 15 and 16 each map to a fixed label and color, e.g. 11 gives 充值成功 in
        // the main green; any other code shows -- in the default colors.
        if (optState.equals("11")) {
            statusText = "充值成功";
            holder.status.setTextColor(convertView.getResources().getColor(R.color.mainGreenColor));
        } else if (optState.equals("12")) {
            statusText = "已退款";
            holder.status.setTextColor(convertView.getResources().getColor(R.color.gray_text));
        } else if (optState.equals("13")) {
            statusText = "交易中";
            holder.status.setTextColor(convertView.getResources().getColor(R.color.c_text_orange));
        } else if (optState.equals("15")) {
            holder.status.setTextColor(convertView.getResources().getColor(R.color.c_text_orange));
            statusText = "待退款";
        } else if (optState.equals("16")) {
            statusText = "待补充值";
            holder.status.setTextColor(convertView.getResources().getColor(R.color.c_text_orange));
        } else {
            statusText = "--";
            holder.status.setTextColor(defaultStatusColors);
        }
        holder.status.setText(statusText);
        // A new listener is set on every bind so a recycled row opens the record it now shows
        // rather than the earlier one.
        holder.container.setOnClickListener(new TransInfoClickListener(this, data));
        return convertView;
    }
}
