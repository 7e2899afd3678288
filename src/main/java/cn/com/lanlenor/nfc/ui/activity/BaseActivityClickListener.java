/*
 * Click handler held by a BaseActivity whose onClick takes no action at all.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class BaseActivityClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击不做处理
    }
}
