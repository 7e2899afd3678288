/*
 * Wraps one inflated row view, caches child lookups and offers chainable setters that fill those
 * children. The holder sets itself as the row view's tag. That lets get recover it from a recycled
 * convertView and reuse it when the requested layout matches, which avoids another inflate. Each
 * setter returns this, so several can be chained in one statement.
 */
package com.dallanex.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    private final SparseArray<View> views;
    private int position;
    private final Context context;
    private View itemView;
    public int layoutId;
    Object tag;

    protected ViewHolder(Context context, ViewGroup parent, int layoutId,
                         int position) {
        this.context = context;
        this.position = position;
        this.layoutId = layoutId;
        this.views = new SparseArray<View>();
        // attachToRoot is false: the parent only supplies layout params, and the list widget
        // attaches the row itself.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        itemView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent,
                          int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // Every convertView passed here must have come from this class, because its tag is cast
        // with no check.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Example: a recycled row inflated from layout A but requested for layout B is dropped,
        // and B is inflated fresh.
        if (holder.layoutId != layoutId) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        holder.position = position;
        return holder;
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T findView(int viewId) {
        // Caches each view by id, so findViewById searches the hierarchy once per id per row. The
        // generic return is an unchecked cast, so a mismatched view type fails at the caller's
        // assignment.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setText(int viewId, String value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setTag(Object object) {
        // Stored on the holder, separate from the row view's own tag, which holds the holder.
        tag = object;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }
    
    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
        return this;
    }
    
  public  ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = findView(viewId);
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }


}
