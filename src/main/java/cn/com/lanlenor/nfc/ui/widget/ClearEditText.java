/*
 * EditText with a clear icon in its right compound-drawable slot: the icon shows only while the
 * field has focus and holds text, and releasing a tap over it empties the field. The view
 * registers itself as its own focus listener and text watcher. It shows or hides the icon by
 * putting the drawable in the slot or taking it out, and the touch handler reads that slot to know
 * whether the icon is visible.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.lanlenor.nfc.R;

public class ClearEditText extends EditText
        implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;//右侧删除图标

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    /**
     * 初始化删除图标
     */
    private void initClearIcon() {
        // Falls back to the bundled delete image when no right drawable was given in the layout.
        clearDrawable = getCompoundDrawables()[2];//获取EditText右侧图标
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.mipmap.delete_input);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
        // would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());//设置图片宽高
        // Another call to setOnFocusChangeListener would replace this view as the listener, and
        // the icon would stop following focus.
        setClearIconVisible(false);//默认不显示右侧图标
        //设置焦点监听
        setOnFocusChangeListener(this);
        //设置内容监听
        this.addTextChangedListener(this);
    }

    /**
     * OnFocusChangeListener
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {//获得焦点
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 根据内容显示隐藏图标
     */

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also runs without focus, for example on setText, so focus is checked as well.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置删除图标的显示与隐藏
     */

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // The left, top and bottom drawables are read back and passed through, so only the right
        // slot changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    //设置触摸事件

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null right slot means the icon is hidden, so the touch gets the normal EditText
        // handling.
        if (getCompoundDrawables()[2] == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is the icon's width inside the right padding: with width 300, right
            // padding 10 and a 40-pixel icon, x must lie strictly between 250 and 290.
            boolean isTouch =
                    (event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())
                            && event.getX() < (getWidth() - getPaddingRight());
            if (isTouch) {
                // Clearing the text fires onTextChanged, which hides the icon again. The event
                // still goes to the superclass afterwards.
                this.setText("");//如果点击则清除输入框内容
            }
        }return super.onTouchEvent(event);
    }
}
