/*
 * Extends PassGuardEdit with a tappable clear icon kept in the right compound-drawable slot. The
 * constructor fixes the icon's drawable and bounds and starts with it hidden. Focus and text
 * changes then put it in the slot only while the field has focus and holds text. onTouchEvent
 * treats a release over the icon's area as a tap for clearClickListener instead of passing it to
 * the field. Because the icon shows only when it sits in slot 2, the touch code reads that slot to
 * know whether it is visible.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.com.lanlenor.nfc.R;
import cn.passguard.PassGuardEdit;

/**
 * Password field with a clear icon on its right, shown while the field has focus and holds text.
 * A tap on the icon goes to the listener given to setClearClickListener.
 */
public class PswEditText extends PassGuardEdit {

    private Drawable clearDrawable;
    private OnClickListener clearClickListener;

    public PswEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable, so one given through the attributes is kept as the icon;
        // delete_input is used otherwise.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.mipmap.delete_input);
        }
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing without
        // bounds, so they are set once here to the drawable's natural size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    public void setClearClickListener(OnClickListener listener) {
        clearClickListener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom slots are passed back unchanged, so toggling the icon keeps any
        // other drawables.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even when text remains.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The superclass constructor sets text before clearDrawable exists.
        if (clearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP while the icon is shown counts, and the hit strip is as wide as the icon
        // and ends at the right padding. Example: width 400, right padding 20 and icon width 48
        // give 332 < x < 380.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()
                && event.getX() < getWidth() - getPaddingRight()) {
            if (clearClickListener != null) {
                clearClickListener.onClick(this);
            }
            // The release is consumed even without a listener, so the field never handles it as an
            // ordinary tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
