/*
 * Handles a tap on a popup list entry: the tapped view must be a TextView, its text is passed to
 * fillCardNumber, and then the activity's popup window is dismissed.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.TextView;

class ActivationDialogItemListener implements View.OnClickListener {

    final ActivationActivity activity;

    ActivationDialogItemListener(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TextView dialogItem = (TextView) view;
        activity.fillCardNumber(dialogItem.getText().toString());
        activity.popupWindow.dismiss();
    }
}
