/*
 * Handles the search action from the keyboard in QueryNetPointActivity. On a search action it
 * hides the soft keyboard and then asks the activity for data by calling requestData(1).
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class NetPointEditorActionListener implements TextView.OnEditorActionListener {

    final QueryNetPointActivity activity;

    NetPointEditorActionListener(QueryNetPointActivity target) {
        this.activity = target;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Accepts either the IME search action id or a hardware search key. The null check is
        // needed because an IME action can arrive with no KeyEvent.
        if ((i == EditorInfo.IME_ACTION_SEARCH) || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            InputMethodManager imm = (InputMethodManager) activity.searchNetpointTv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            activity.requestData(1);
            // Search returns false, so the action is left unconsumed, while every other action
            // returns true.
            return false;
        }
        return true;
    }
}
