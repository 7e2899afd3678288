/*
 * Dismisses its popup on click. Only when the stored context is a LoginActivity does it then set
 * that activity's flag to "0" and clear its password field, if that field is not null. For any
 * other context the click only dismisses the popup.
 */
package cn.com.lanlenor.nfc.utils;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import cn.com.lanlenor.nfc.ui.activity.LoginActivity;

final class LoginPopupCloseListener implements OnClickListener {
    final PopupWindow popupWindow;
    final Context context;

    LoginPopupCloseListener(PopupWindow popupWindow, Context context) {
        this.popupWindow = popupWindow;
        this.context = context;
    }

    public void onClick(View v) {
        popupWindow.dismiss();
        if (context instanceof LoginActivity) {
            LoginActivity mContext = (LoginActivity) context;
            mContext.setFlag("0");
            if (mContext.getPasswordEdit() != null) {
                mContext.getPasswordEdit().clear();
            }
        }
    }
}
