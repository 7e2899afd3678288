/*
 * Caches a row's name view so InfoAdapter can rebind recycled rows without another lookup.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;

final class InfoViewHolder {

    final TextView nameView;

    public InfoViewHolder(View item) {
        nameView = (TextView) item.findViewById(R.id.tv_info_process);
    }

}
