/*
 * View holder that finds the four text views of a charge row once, so ChargeDetailAdapter can read
 * them from the tag when a row view is recycled.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.widget.TextView;

final class ChargeDetailViewHolder {
    TextView time;
    TextView amount;
    TextView afterBalance;
    TextView beforeBalance;

    public ChargeDetailViewHolder(View view) {
        this.time = (TextView) view.findViewById(2131690111);
        this.amount = (TextView) view.findViewById(2131690112);
        this.afterBalance = (TextView) view.findViewById(2131690114);
        this.beforeBalance = (TextView) view.findViewById(2131690113);
    }
}
