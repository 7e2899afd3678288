/*
 * Base list adapter that holds a context and an item list for subclasses; count, item lookup and
 * ids come from that list, while subclasses supply getView. Because setItems can store null,
 * getCount and getItem treat a null list as empty.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;

    /**
     * Copies the given items into a new list, so later changes to the caller's list don't reach
     * the adapter; null gives an empty list.
     */
    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = new ArrayList();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Appends and refreshes; the null check covers a list left null by setItems(null).
     */
    public void addItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list itself rather than a copy, prints it, and refreshes the views.
     */
    public void setItems(List<T> items) {
        this.items = items;
        System.out.println(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int i = 0;
        if (this.items != null) {
            i = this.items.size();
        }
        return i;
    }

    @Override
    public T getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items move.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
