/*
 * Caps the feedback text at 400 characters. Before each edit the current text is saved in the
 * activity's email field, and when the edited text runs longer a toast is shown and the saved text
 * is put back.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.com.lanlenor.nfc.utils.ToastUtils;

class AdviceFeedbackTextWatcher implements TextWatcher {

    final AdviceFeedbackActivity activity;

    AdviceFeedbackTextWatcher(AdviceFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        activity.email = activity.etContent.getText().toString();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        // Any edit turns the text black again, whatever color was set on it before.
        activity.etContent.setTextColor(Color.BLACK);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with 400 characters present, typing one more gives 401, so the field reverts to
        // the 400 characters saved just before that keystroke.
        if (activity.etContent.getText().toString().length() > 400) {
            ToastUtils.showLongToast(activity, "内容长度不得超过400!");
            activity.etContent.setText(activity.email);
        }

    }
}
