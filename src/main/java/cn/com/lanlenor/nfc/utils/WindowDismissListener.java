/*
 * Click listener that dismisses the popup given at construction; the read-card popup sets it on
 * its outer layout.
 */
package cn.com.lanlenor.nfc.utils;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

final class WindowDismissListener implements OnClickListener {
    final PopupWindow popupWindow;

    WindowDismissListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
