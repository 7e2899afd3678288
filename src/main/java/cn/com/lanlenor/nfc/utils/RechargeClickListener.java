/*
 * Handles the recharge button. When ByteUtils.isAppInstalled finds the fixed package, it fills the
 * intent it was given for ChoiceBluetoothActivity with channel "recharge" and chanel_type 1, then
 * starts it. Otherwise it shows a non-cancelable a_2 dialog whose download button runs
 * DownloadAppClickListener, which reads this object's context. The popup is dismissed in both
 * branches.
 */
package cn.com.lanlenor.nfc.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.gc.materialdesign.b.a_2;

import cn.com.lanlenor.nfc.ui.activity.ChoiceBluetoothActivity;

final class RechargeClickListener implements OnClickListener {
    final Context context;
    final Intent intent;
    final PopupWindow popupWindow;

    RechargeClickListener(Context context, Intent intent, PopupWindow popupWindow) {
        this.context = context;
        this.intent = intent;
        this.popupWindow = popupWindow;
    }

    public void onClick(View v) {
        if (ByteUtils.isAppInstalled(context)) {
            //跳转至蓝牙连接界面
            intent.setClass(context, ChoiceBluetoothActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("channel", "recharge");
            bundle.putInt("chanel_type", 1);
            // The same Intent object is reused on later clicks; putExtras merges, so the keys are
            // rewritten with the same values.
            intent.putExtras(bundle);
            context.startActivity(intent);
            popupWindow.dismiss();
        } else {
            a_2 materialDialog = new a_2(context, "提示",
                    "您的手机未检测到握奇APP");
            materialDialog.a("去下载", new DownloadAppClickListener(this));
            materialDialog.b("取消", null);
            materialDialog.setCancelable(false);
            if (materialDialog.getContext() != null) {
                materialDialog.show();
            }
            popupWindow.dismiss();
        }
    }
}
