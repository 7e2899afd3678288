/*
 * Backs a list widget with an in-memory copy of items plus an optional trailing footer row, which
 * renders as a centered progress spinner. Subclasses supply createViewHolder and convert. getView
 * asks getItemViewType, sends type 0 to the spinner and every other type through createViewHolder,
 * stores the item on the holder, then calls convert. An optional ViewTypeResolver supplies item
 * types and, through getViewTypeCount, the number of non-footer types. addAll and replaceAll
 * change the list and then call notifyDataSetChanged so the widget queries it again.
 */
package com.dallanex.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseArrayAdapter<T, H extends ViewHolder> extends BaseAdapter {
    protected static final String TAG = BaseArrayAdapter.class.getSimpleName();
    protected int layoutId;
    /**
     * When true, getCount reports one extra position past the items, and getItem returns null and
     * isEnabled returns false for it.
     */
    protected boolean hasFooter = false;
    protected final Context context;
    protected final List<T> items;
    /**
     * Optional; when null, every item uses layoutId and view type 1.
     */
    protected ViewTypeResolver<T> typeResolver;

    public BaseArrayAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BaseArrayAdapter(Context context, int layoutId, List<T> items) {
        if (items == null) {
            items = new ArrayList<T>();
        } else {
            // Copies the caller's list, so later changes to that list do not reach the adapter.
            items = new ArrayList<T>(items);
        }
        this.items = items;
        this.context = context;
        this.layoutId = layoutId;
    }

    // 添加更多数据
    public void addAll(List<T> addItems) {
        items.addAll(addItems);
        notifyDataSetChanged();
    }

    // 替换数据
    public void replaceAll(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 5 items with hasFooter give 6 positions, and position 5 is the spinner.
        int footer = this.hasFooter ? 1 : 0;
        return items.size() + footer;
    }

    @Override
    public T getItem(int position) {
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
        if (this.hasFooter) {
            if(typeResolver != null) {
                if (position >= items.size()) {
                    // The footer takes type 0, which getView turns into the spinner; an item for
                    // which the resolver returns 0 is also drawn as the spinner.
                    return 0;
                } else {
                    return typeResolver.getItemType(position, items.get(position));
                }
            }
        } else {
            if(typeResolver != null) {
                return typeResolver.getItemType(position, items.get(position));
            }
        }
        // Without a resolver, item rows are type 1 and the footer position is type 0.
        return position >= items.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (0 == getItemViewType(position)) {
            return createLoadingView(convertView, parent);
        } else {
            H holder = createViewHolder(position, convertView, parent);
            T data = getItem(position);
            holder.setTag(data);
            convert(holder, data);
            return holder.getItemView();
        }
    }
    @Override
    public int getViewTypeCount() {
        if(typeResolver != null) {
            // Slot 0 is reserved for the footer, and the resolver's types are counted on top of
            // it.
            return 1 + typeResolver.getViewTypeCount();
        }else {
            return 2;
        }
    }
    
    @Override
    public boolean isEnabled(int position) {
        return position < items.size();
    }

    private View createLoadingView(View convertView, ViewGroup parent) {
        // A non-null convertView here is a recycled type 0 row, so it is already a spinner frame.
        if (convertView == null) {
            FrameLayout fl = new FrameLayout(context);
            fl.setForegroundGravity(Gravity.CENTER);
            ProgressBar pb = new ProgressBar(context);
            fl.addView(pb);
            convertView = fl;
        }
        return convertView;
    }

    /**
     * 创建指定的ViewHolder
     */
    protected abstract H createViewHolder(int position, View convertView,
            ViewGroup parent);

    /**
     * 数据适配到View
     */
    protected abstract void convert(H holder, T data);

}
