/*
 * Lists InfoObj names as selectable rows and highlights checked items with orange text on a light
 * gray background. Each bind attaches an InfoItemClickListener, which passes the row position to
 * the listener registered through setItemClickListener.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.InfoObj;

import java.util.List;

public class InfoAdapter extends BaseListAdapter<InfoObj> {

    /**
     * May stay null; InfoItemClickListener then ignores clicks.
     */
    OnInfoItemSelectedListener listener;

    public InfoAdapter(Context context, List<InfoObj> info) {
        super(context, info);
    }

    public void setItemClickListener(OnInfoItemSelectedListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InfoViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_info_process, null);
            vh = new InfoViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (InfoViewHolder) convertView.getTag();
        }
        InfoObj item = getItem(position);
        if (item != null) {
            vh.nameView.setText(item.getName());
        }

        // A null item gets the unchecked styling. Both branches set the text and background colors
        // so that a recycled row drops an earlier highlight.
        if (item != null && item.isChecked()) {
            vh.nameView.setTextColor(Color.parseColor("#FB5514"));
            convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
        } else {
            vh.nameView.setTextColor(Color.parseColor("#666666"));
            convertView.setBackgroundColor(Color.WHITE);
        }
        // A new listener on each bind ties the row's current position to the click.
        convertView.setOnClickListener(new InfoItemClickListener(this, position));
        return convertView;
    }

}
