/*
 * Backs a two-level list from two parallel string lists: group rows come from
 * custom_expandable_list_title and child rows from simple_expandable_list_item. The constructor
 * keeps both lists by reference, so childNames needs at least as many entries as groupNames. Group
 * rows cache their views in an ItemHolder tag. Child rows reuse the inflated view but look up
 * their TextView on every bind.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;

import java.util.ArrayList;

public class ExpandableStringAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<String> groupNames, childNames;
    private LayoutInflater inflater;

    public ExpandableStringAdapter(Context context, ArrayList<String> groupNames, ArrayList<String> childNames) {
        this.context = context;
        this.groupNames = groupNames;
        this.childNames = childNames;
        this.inflater = LayoutInflater.from(this.context);
    }

    // Each group has a single child, stored at the group's index.
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childNames.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns the position within the group, which is 0 for the only child.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // On a recycled row only the inflate step is skipped. findViewById still runs on every
            // call, because no holder is tagged.
            convertView = inflater.inflate(R.layout.simple_expandable_list_item, null);
        }

        TextView tv = (TextView) convertView
                .findViewById(R.id.simple_expandable_list_item);
        // The sizes are in scaled pixels: 14 for children and 15 for group titles.
        tv.setTextSize(14);
        tv.setText(getChild(groupPosition, childPosition).toString());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This count must stay in step with getChild, which ignores childPosition and indexes
        // childNames by group.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition,
                             boolean isExpanded, View convertView, ViewGroup parent) {

        ItemHolder holder;

        if (convertView == null) {
            // Views and the title size are set only when a row is first inflated. Recycled rows
            // only get new text.
            holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.custom_expandable_list_title,
                    null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.simple_custom_expandable_list_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageview);
            holder.titleView.setTextSize(15);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        holder.titleView.setText(getGroup(groupPosition).toString());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }
}
