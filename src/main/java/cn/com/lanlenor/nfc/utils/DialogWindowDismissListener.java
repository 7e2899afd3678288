/*
 * Click listener that dismisses the popup it was built with; the DialogUtils reference is kept
 * alongside, but onClick uses only the popup.
 */
package cn.com.lanlenor.nfc.utils;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class DialogWindowDismissListener implements OnClickListener {
    final PopupWindow popupWindow;
    final DialogUtils dialogUtils;

    DialogWindowDismissListener(DialogUtils dialogUtils, PopupWindow popupWindow) {
        this.dialogUtils = dialogUtils;
        this.popupWindow = popupWindow;
    }

    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
