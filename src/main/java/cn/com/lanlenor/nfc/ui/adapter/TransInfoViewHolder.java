/*
 * View holder that finds a transaction row's views once, namely time, amount, status, an icon and
 * the clickable container, so TransInfoAdapter can reuse them through the row's tag.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TransInfoViewHolder {
    TextView time;
    TextView amount;
    TextView status;
    ImageView icon;
    LinearLayout container;

    public TransInfoViewHolder(View view) {
        this.time = (TextView) view.findViewById(2131690102);
        this.amount = (TextView) view.findViewById(2131690103);
        this.status = (TextView) view.findViewById(2131690104);
        this.icon = (ImageView) view.findViewById(2131690105);
        this.container = (LinearLayout) view.findViewById(2131690101);
    }
}
