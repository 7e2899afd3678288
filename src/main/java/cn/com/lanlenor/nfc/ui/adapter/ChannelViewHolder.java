/*
 * View holder that finds a channel row's title text and icon image once from the row's root view
 * and keeps the owning BindingCardAdapter2.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChannelViewHolder {
    TextView title;
    ImageView icon;
    final BindingCardAdapter2 adapter;

    public ChannelViewHolder(BindingCardAdapter2 adapter, View root) {
        this.adapter = adapter;
        this.title = (TextView) root.findViewById(2131690137);
        this.icon = (ImageView) root.findViewById(2131690138);
    }
}
