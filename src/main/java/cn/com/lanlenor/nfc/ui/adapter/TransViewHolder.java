/*
 * Caches the date, amount and extra text views of an item_trans_info2 row, so TransInfoAdapter2
 * looks them up only once per inflated row.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;

final class TransViewHolder {
    final TextView dateText;
    final TextView amountText;
    final TextView extraText;

    public TransViewHolder(View v) {
        dateText = (TextView) v.findViewById(R.id.date_text);
        amountText = (TextView) v.findViewById(R.id.amount_text);
        extraText = (TextView) v.findViewById(R.id.extra_text);
    }
}
