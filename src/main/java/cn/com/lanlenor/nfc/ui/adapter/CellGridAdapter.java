/*
 * Adapts CellObj items to a reorderable grid, binding each cell's text and icon through a cached
 * CellViewHolder. Whether a cell may be dragged comes from its CellObj flag. Two view-styling
 * methods switch a cell between a selector background with its delete icon hidden and a white
 * background with the icon shown. In wide layout, positions 5 and 6 are resized so that one cell
 * spans two columns and the next collapses.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.CellObj;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

import java.util.List;

/**
 * 拖拽的适配器
 */
public class CellGridAdapter extends BaseDynamicGridAdapter {

    private boolean wideLayout;//是否是宽布局

    public CellGridAdapter(Context context, List<?> items, int colums, boolean wideLayout) {
        super(context, items, colums);
        this.wideLayout = wideLayout;
    }

    @Override
    public boolean canReorder(int position) {
        return ((CellObj) getItem(position)).isCanReorder();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void b(View view) {
        view.setBackground(getContext().getResources().getDrawable(R.drawable.bg_selector));
        ((ImageView) view.findViewById(R.id.iv_del)).setVisibility(View.GONE);
    }
    
    @Override
    public void a(View view) {
    	view.setBackgroundColor(getContext().getResources().getColor(R.color.base_white));
    	((ImageView) view.findViewById(R.id.iv_del)).setVisibility(View.VISIBLE);
    	
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_reorderview, null);
            vh = new CellViewHolder(this, convertView);
            convertView.setTag(vh);
        } else {
            vh = (CellViewHolder) convertView.getTag();
        }
        int height = 200;
        // The parent must be a GridView, or this cast throws.
        int width = ((GridView) parent).getColumnWidth();

        CellObj item = (CellObj) getItem(position);
        vh.bind(item.getDes(), item.getImgId());
        // Layout params and both image visibilities are reset on every bind because a recycled
        // view may still carry the widened or collapsed settings from position 5 or 6.
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        convertView.findViewById(R.id.image_empty).setVisibility(View.GONE);
        convertView.findViewById(R.id.image_layout).setVisibility(View.VISIBLE);

        if (wideLayout) {
            if (position == 5) {
                // Position 5 becomes an empty cell as wide as two columns plus one spacing; with
                // column width 300 and spacing 10 that is 610.
                convertView.setLayoutParams(new AbsListView.LayoutParams(((GridView) parent).getVerticalSpacing()
                        + width * 2, ViewGroup.LayoutParams.MATCH_PARENT));
                convertView.findViewById(R.id.image_empty).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.image_layout).setVisibility(View.GONE);
            }
            if (position == 6) {
                // Position 6 gets zero width and a fixed height of 200, so it takes no horizontal
                // space.
                convertView.setLayoutParams(new AbsListView.LayoutParams(0, height));
            }
        }

        return convertView;
    }
}
