/*
 * Adapter built on SimpleAdapter, which receives the row layout id and the list; convert fills
 * each row's two text views with the item's mobile name and mobile type.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;

import cn.com.lanlenor.nfc.model.SupportModels;

import com.dallanex.adapter.SimpleAdapter;
import com.dallanex.adapter.ViewHolder;

import java.util.List;

public class SupportModelAdapter extends SimpleAdapter<SupportModels> {
    public SupportModelAdapter(Context context, int layoutId, List<SupportModels> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SupportModels item) {
        viewHolder.setText(2131690139, item.getMobileName());
        viewHolder.setText(2131690140, item.getMobileType());
    }
}
