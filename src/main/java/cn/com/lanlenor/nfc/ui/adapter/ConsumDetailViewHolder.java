/*
 * View holder that finds the five text views of a spending row once; ConsumDetailAdapter stores it
 * as the row's tag and reads it back when a row view is recycled.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.widget.TextView;

final class ConsumDetailViewHolder {
    TextView time;
    TextView amount;
    TextView balance;
    TextView total;
    TextView channel;

    public ConsumDetailViewHolder(View view) {
        this.time = (TextView) view.findViewById(2131690106);
        this.amount = (TextView) view.findViewById(2131690108);
        this.balance = (TextView) view.findViewById(2131690109);
        this.total = (TextView) view.findViewById(2131690110);
        this.channel = (TextView) view.findViewById(2131690107);
    }
}
