/*
 * Click listener created per channel row; a click passes the stored channel name to the adapter's
 * listener through onChannelClick.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class ChannelClickListener implements OnClickListener {
    final String channelName;
    final BindingCardAdapter2 adapter;

    ChannelClickListener(BindingCardAdapter2 adapter, String channelName) {
        this.adapter = adapter;
        this.channelName = channelName;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onChannelClick(this.channelName);
    }
}
