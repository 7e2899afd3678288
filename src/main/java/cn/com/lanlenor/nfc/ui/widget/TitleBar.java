/*
 * Builds a title bar entirely in code: initViews creates four children once and keeps their parts
 * in fields, and every setter only changes those views. The left item is a horizontal row holding
 * a text, whose icon is a compound drawable, and a hidden red dot. The centre is a title over an
 * optional subtitle, centred in the whole bar. Actions are appended to a right-aligned row, and a
 * one-pixel divider sits along the bottom. actionTextColor is shared by setActionTextColor and
 * addAction, so actions added later take the current colour.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanlenor.nfc.utils.DeviceUtils;

/**
 * Screen title bar: a left item (icon and text, with a small dot that marks news), a centred title
 * with an optional subtitle, actions on the right and a divider along the bottom.
 */
public class TitleBar extends RelativeLayout {

    private LinearLayout leftLayout;
    private TextView leftText;
    private View indicator;
    private TextView titleText;
    private TextView subTitleText;
    private LinearLayout actionLayout;
    private View divider;
    /**
     * Text colour for ClickAction views, white until setActionTextColor changes it.
     */
    private int actionTextColor = Color.WHITE;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // One 10 dp unit pads the left item and each action, and half of it spaces icons from
        // text; at density 2 that is 20 px and 10 px.
        int padding = DeviceUtils.dpToPx(10, context);
        // 48 dp becomes the bar's height whenever the parent gives no exact height; see onMeasure.
        setMinimumHeight(DeviceUtils.dpToPx(48, context));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftText = new TextView(context);
        leftText.setTextSize(16);
        leftText.setCompoundDrawablePadding(padding / 2);
        leftLayout.addView(leftText);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        indicator = new View(context);
        indicator.setBackground(dot);
        indicator.setVisibility(GONE);
        int dotSize = DeviceUtils.dpToPx(8, context);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        // Top gravity raises the dot beside the upper part of the left text, like a badge.
        dotParams.gravity = Gravity.TOP;
        leftLayout.addView(indicator, dotParams);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        // The whole left row takes clicks through setLeftClickListener, so taps on the icon, the
        // text or the dot all count.
        addView(leftLayout, leftParams);

        LinearLayout centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setSingleLine(true);
        centerLayout.addView(titleText);
        subTitleText = new TextView(context);
        subTitleText.setTextSize(12);
        subTitleText.setSingleLine(true);
        subTitleText.setVisibility(GONE);
        centerLayout.addView(subTitleText);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred against the whole bar rather than between the side items, so the title stays in
        // the middle however wide the left item and actions are.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerLayout, centerParams);

        actionLayout = new LinearLayout(context);
        actionLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        actionParams.addRule(CENTER_VERTICAL);
        addView(actionLayout, actionParams);

        divider = new View(context);
        // Height 1 is in pixels, not dp, so the line stays one physical pixel thick; it has no
        // background until setDividerColor is called.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);
    }

    /**
     * A bar that is not given an exact height keeps its minimum height; the bottom-aligned divider
     * would otherwise stretch it over the whole screen.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both AT_MOST and UNSPECIFIED fall back to the minimum height, while an EXACTLY spec from
        // the parent is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 0 removes the left icon.
     */
    public void setLeftImageResource(int resId) {
        // The icon goes in the text's left compound slot at its intrinsic size.
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    /**
     * Text after a line break goes to the smaller subtitle line.
     */
    public void setTitle(String title) {
        // A null title is treated as empty, which also hides the subtitle.
        String text = title == null ? "" : title;
        // Only the first line break splits the text. Example: "Card\nBalance" gives the title
        // "Card" and the subtitle "Balance", and "A\nB\nC" puts "B\nC" into the single-line
        // subtitle.
        int lineBreak = text.indexOf('\n');
        if (lineBreak < 0) {
            titleText.setText(text);
            subTitleText.setVisibility(GONE);
        } else {
            titleText.setText(text.substring(0, lineBreak));
            subTitleText.setText(text.substring(lineBreak + 1));
            subTitleText.setVisibility(VISIBLE);
        }
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        subTitleText.setTextColor(color);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    /**
     * Colours the texts of the actions shown now and of those added later.
     */
    public void setActionTextColor(int color) {
        actionTextColor = color;
        // Only TextView children are recoloured, so icon-only actions, which are ImageViews, are
        // skipped.
        for (int i = 0; i < actionLayout.getChildCount(); i++) {
            View child = actionLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    /**
     * Adds the action after those already shown: a ClickAction as its text with the icon on the
     * left, any other action as its icon alone.
     */
    public void addAction(ActionClickListener action) {
        int padding = DeviceUtils.dpToPx(10, getContext());
        View view;
        // A ClickAction whose image id is 0 shows its text alone, since 0 in the compound call
        // means no drawable.
        if (action instanceof ClickAction) {
            TextView textView = new TextView(getContext());
            textView.setText(((ClickAction) action).getText());
            textView.setTextColor(actionTextColor);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setCompoundDrawablesWithIntrinsicBounds(action.getImageRes(), 0, 0, 0);
            textView.setCompoundDrawablePadding(padding / 2);
            view = textView;
        } else {
            ImageView imageView = new ImageView(getContext());
            // With image id 0 the ImageView stays empty but is still padded and clickable.
            if (action.getImageRes() != 0) {
                imageView.setImageResource(action.getImageRes());
            }
            view = imageView;
        }
        // The uniform padding makes each action's touch area larger than its icon or text.
        view.setPadding(padding, padding, padding, padding);
        // The action object is itself the click listener, so its own onClick runs on a tap.
        view.setOnClickListener(action);
        actionLayout.addView(view);
    }

    /**
     * Shows or hides the dot beside the left item.
     */
    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }
}
