/*
 * Runs the model search from the keyboard. For action id 3, or a key event with code 84, it hides
 * the soft keyboard. Then, if the trimmed search text is not empty, it calls applyStatusBarTint(2)
 * and resets pageIndex; an empty field only shows a toast asking for a phone brand.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.com.lanlenor.nfc.utils.ToastUtils;

class SupportModelsEditorActionListener implements TextView.OnEditorActionListener {

    final SupportModelsActivity activity;

    SupportModelsEditorActionListener(SupportModelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == 3 || (event != null && event.getKeyCode() == 84)) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.searchNetPoint.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            if (activity.searchNetPoint.getText().toString().trim() != null && !activity.searchNetPoint.getText().toString().trim().equals("")) {
                activity.applyStatusBarTint(2);
                // pageIndex is reset to 1 only after applyStatusBarTint(2) returns, so that call still
                // sees the old value.
                activity.pageIndex = 1;
            } else {
                ToastUtils.showToast(activity, "请输入手机品牌");
            }
            // Returning false leaves the handled action unconsumed, so default handling still
            // runs; any other action returns true and is consumed with no effect.
            return false;
        }
        return true;
    }
}
