/*
 * Adapter base that needs only convert from subclasses: it builds plain ViewHolder instances and
 * takes each row's layout from the ViewTypeResolver when one is set, otherwise from the fixed
 * layoutId.
 */
package com.dallanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleAdapter<T> extends BaseArrayAdapter<T, ViewHolder> {

    public SimpleAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public SimpleAdapter(Context context, int layoutId, List<T> items) {
        super(context, layoutId, items);
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView,
            ViewGroup parent) {
        ViewHolder holder;
        // ViewHolder.get inflates again when a recycled row's layout differs from the one chosen
        // here.
        if(typeResolver != null) {
            holder = ViewHolder.get(context, convertView, parent,
                    typeResolver.getLayoutId(position, items.get(position)), position);
        }else {
            holder = ViewHolder.get(context, convertView, parent,
                    layoutId, position);
        }
        return holder;
    }

}
