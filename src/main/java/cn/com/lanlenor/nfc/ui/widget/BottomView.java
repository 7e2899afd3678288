/*
 * Bottom bar of one to five ripple items, configured from XML attributes, that reports the chosen
 * item to a BottomChangedListener as a 1-based index. Each item's view, icon and label sit in
 * parallel lists at the item's position. The enabled flag is inverted: a disabled item counts as
 * selected, and refreshItems paints the selected or normal icon and colour from that flag. Tag 0
 * marks an ordinary item; setItemOut sets tag 1, after which clicks and refreshes leave that item
 * alone.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanlenor.nfc.R;

import com.gc.materialdesign.views.LayoutRipple;

import java.util.ArrayList;
import java.util.List;

public class BottomView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    /**
     * Filled only for the first itemCount children, so these lists can be shorter than the
     * five-entry icon and label lists.
     */
    private List<LayoutRipple> itemLayouts = new ArrayList<>();
    private List<ImageView> itemIcons = new ArrayList<>();
    private List<TextView> itemTexts = new ArrayList<>();
    /**
     * Always five entries, read whatever itemCount is; a resource id of 0 means the attribute was
     * not set.
     */
    private List<Integer> selectedIconIds = new ArrayList<>();
    private List<Integer> normalIconIds = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    /**
     * 1-based, unlike the list indices, because onClick stores i + 1.
     */
    private int selectedIndex = 1;//选中index
    private int selectedColor;
    private int normalColor;
    private int itemCount;
    private TextView titleView;
    /**
     * Called without a null check from onClick and setButtomClick, so it must be set before the
     * first tap or programmatic selection.
     */
    private BottomChangedListener bottomChangedListener;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    /**
     * 刷新每一个item的状态
     */
    private void refreshItems() {
        for (int i = 0; i < itemLayouts.size(); i++) {
            // Tag-1 items are skipped so the finished icon set by setItemOut is not overwritten.
            if ((Integer) itemLayouts.get(i).getTag() ==  0 ) {
                itemTexts.get(i).setText(labels.get(i));
                if (itemLayouts.get(i).isEnabled()) {
                    itemIcons.get(i).setImageResource(normalIconIds.get(i));
                    itemTexts.get(i).setTextColor(normalColor);
                } else {
                    itemIcons.get(i).setImageResource(selectedIconIds.get(i));
                    itemTexts.get(i).setTextColor(selectedColor);
                }
            }

        }
    }

    private void initAttributes(AttributeSet attrs) {
        View view = View.inflate(context, R.layout.view_bottom, null);
        addView(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bottomStyleable);

        // Styleable values are read by raw index: 0 is the count, 1 to 5 the selected icons, 6 to
        // 10 the normal icons, 11 to 15 the labels, and 16 and 17 the two colours.
        itemCount = typedArray.getInt(0, 0);

        int selectIcon1 = typedArray.getResourceId(1, 0);
        int selectIcon2 = typedArray.getResourceId(2, 0);
        int selectIcon3 = typedArray.getResourceId(3, 0);
        int selectIcon4 = typedArray.getResourceId(4, 0);
        int selectIcon5 = typedArray.getResourceId(5, 0);
        selectedIconIds.add(selectIcon1);
        selectedIconIds.add(selectIcon2);
        selectedIconIds.add(selectIcon3);
        selectedIconIds.add(selectIcon4);
        selectedIconIds.add(selectIcon5);

        int normalIcon1 = typedArray.getResourceId(6, 0);
        int normalIcon2 = typedArray.getResourceId(7, 0);
        int normalIcon3 = typedArray.getResourceId(8, 0);
        int normalIcon4 = typedArray.getResourceId(9, 0);
        int normalIcon5 = typedArray.getResourceId(10, 0);
        normalIconIds.add(normalIcon1);
        normalIconIds.add(normalIcon2);
        normalIconIds.add(normalIcon3);
        normalIconIds.add(normalIcon4);
        normalIconIds.add(normalIcon5);

        String label1 = typedArray.getString(11);
        String label2 = typedArray.getString(12);
        String label3 = typedArray.getString(13);
        String label4 = typedArray.getString(14);
        String label5 = typedArray.getString(15);
        labels.add(label1);
        labels.add(label2);
        labels.add(label3);
        labels.add(label4);
        labels.add(label5);

        selectedColor = typedArray.getColor(16, Color.BLUE);
        normalColor = typedArray.getColor(17, Color.BLACK);

        titleView = (TextView) view.findViewById(R.id.tv_title_view);
        LinearLayout bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        // An out-of-range count only shows a toast and returns, leaving no item bound or
        // clickable.
        if (itemCount > 5 || itemCount <= 0) {
            Toast.makeText(context, "itemcount属性>5并且<0", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < itemCount; i++) {
            // Child i must be a LayoutRipple whose first child is an ImageView and second a
            // TextView, or these casts throw.
            LayoutRipple layout = (LayoutRipple) bottomLayout.getChildAt(i);
            layout.setVisibility(VISIBLE);
            layout.setOnClickListener(this);
            layout.setTag(0);
            itemLayouts.add(layout);
            itemIcons.add((ImageView) itemLayouts.get(i).getChildAt(0));
            itemTexts.add((TextView) itemLayouts.get(i).getChildAt(1));
            // A missing icon stops setup at item i: later items stay unbound and no item is
            // preselected or painted.
            if (selectedIconIds.get(i) == 0) {
                Toast.makeText(context, "itemcount" + i + "没有设置选中图片", Toast.LENGTH_SHORT).show();
                return;
            }
            if (normalIconIds.get(i) == 0) {
                Toast.makeText(context, "itemcount" + i + "没有设置取消图片", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Disabling the first item marks it selected, which matches selectedIndex starting at 1.
        itemLayouts.get(0).setEnabled(false);//默认显示第一个item为选中色
        refreshItems();
    }

    /**
     * 设置bottom的item的点击事件
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < itemLayouts.size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) itemLayouts.get(i);
            // Views are matched by identity. The selected item is disabled, so tapping it again
            // does not reach onClick, and the listener hears only changes.
            if (relativeLayout == v) {
                relativeLayout.setEnabled(false);
                selectedIndex = i + 1;
            } else {
                if ((Integer) relativeLayout.getTag() == 0) {
                    relativeLayout.setEnabled(true);
                }
            }
        }
        refreshItems();
        bottomChangedListener.onBottomChanged(selectedIndex);

    }

    /**
     * Takes a 0-based position: 2 selects the third item and reports 3. It leaves selectedIndex
     * unchanged, and a position outside the list only re-enables every ordinary item.
     */
    public void setButtomClick(int position){
        for (int i = 0; i < itemLayouts.size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) itemLayouts.get(i);
            if (position == i) {
                relativeLayout.setEnabled(false);
            } else {
                if ((Integer) relativeLayout.getTag() == 0) {
                    relativeLayout.setEnabled(true);
                }
            }
        }
        refreshItems();
        bottomChangedListener.onBottomChanged(position+1);
    }
    /**
     * Takes 1-based positions and stops at the first invalid one, keeping earlier changes. For
     * example, with itemCount 4, setItemOut(2, 7) marks item 2 and then shows the toast for 7.
     */
    public void setItemOut(int... position) {
        for (int i = 0; i < position.length; i++) {
            if (position[i] < 1 || position[i] > itemCount) {
                Toast.makeText(context, "此位置没有Item", Toast.LENGTH_SHORT).show();
                return;
            }
            RelativeLayout layout = itemLayouts.get(position[i] - 1);
            layout.setEnabled(false);
            itemIcons.get(position[i]-1).setImageResource(R.mipmap.ic_security_finish);
            // Tag 1 stops onClick and setButtomClick from re-enabling the item, so it stays
            // unclickable.
            itemLayouts.get(position[i]-1).setTag(1);
        }

    }

    public void setOnBottomChangedListener(BottomChangedListener bottomChangedListener) {
        this.bottomChangedListener = bottomChangedListener;
    }
}
