// Replacement for DynamicGrid's BaseDynamicGridAdapter (not served): a list adapter whose item ids stay the items' first positions; a(View)/b(View) dress a cell for edit mode on/off.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> items = new ArrayList<Object>();
    private final List<Long> ids = new ArrayList<Long>();

    public BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        for (int i = 0; i < items.size(); i++) {
            this.items.add(items.get(i));
            this.ids.add((long) i);
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /** The position the item had in the list the adapter was made with. */
    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public boolean canReorder(int position) {
        return true;
    }

    /** Moves the item at from to to, keeping its id. */
    void reorder(int from, int to) {
        items.add(to, items.remove(from));
        ids.add(to, ids.remove(from));
        notifyDataSetChanged();
    }

    /** Dresses a cell for edit mode. */
    public abstract void a(View view);

    /** Dresses a cell for normal mode. */
    public abstract void b(View view);
}
