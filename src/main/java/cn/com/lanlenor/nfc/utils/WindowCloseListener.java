/*
 * Click listener that dismisses the popup given at construction; the recharge popup sets it on its
 * outer layout.
 */
package cn.com.lanlenor.nfc.utils;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

final class WindowCloseListener implements OnClickListener {
    final PopupWindow popupWindow;

    WindowCloseListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void onClick(View v) {
        //点击窗口之外关闭Popupwindow操作
        popupWindow.dismiss();
    }
}
