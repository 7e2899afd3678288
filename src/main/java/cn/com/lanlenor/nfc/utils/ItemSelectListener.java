/*
 * Passes the string at the clicked position in dataList to the callback. Every list item must be a
 * String or the cast throws, and a null callback makes clicks do nothing.
 */
package cn.com.lanlenor.nfc.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.List;

final class ItemSelectListener implements OnItemClickListener {
    final StringSelectCallback listener;
    final List dataList;

    ItemSelectListener(StringSelectCallback l, List dataList) {
        this.listener = l;
        this.dataList = dataList;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != listener) {
            listener.onSelect((String) dataList.get(position));
        }
    }
}
