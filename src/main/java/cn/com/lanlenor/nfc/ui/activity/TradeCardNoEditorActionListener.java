/*
 * Handles the keyboard search action on the card number field of QueryTradeActivity. It hides the
 * soft keyboard, validates the input and network, and starts the query only when every check
 * passes.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.com.lanlenor.nfc.utils.ByteUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

class TradeCardNoEditorActionListener implements TextView.OnEditorActionListener {

    final QueryTradeActivity activity;

    TradeCardNoEditorActionListener(QueryTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An IME action can arrive with a null KeyEvent, so the event is null-checked before its
        // key code is read.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            InputMethodManager imm = (InputMethodManager) activity.editCardNo.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // The checks run in order and only the first failure is reported. An empty trimmed
            // number shows a toast, no network shows an error dialog, and a number rejected by
            // ByteUtils shows a second dialog. Only input that passes all three checks reaches
            // doQuery.
            if (activity.editCardNo.getText().toString().trim().length() < 1) {
                ToastUtils.showToast(activity, "卡号不能为空");
            } else if (!NetworkUtils.isNetworkAvailable(activity)) {
                activity.showErrorDialog( "网络不可用，请检查网络配置后重试！");
            } else if (!ByteUtils.isValidCardNo(activity.editCardNo.getText().toString().
                    trim(), activity)) {
                activity.showErrorDialog("请输入正确的卡号");
            } else {
                activity.doQuery();
            }
            // Search returns false, leaving the action unconsumed, while every other action
            // returns true.
            return false;
        }
        return true;
    }
}
