/*
 * Click listener that hands any click on its view to the password activity's onBackPressed, so the
 * view acts like the system back key.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class BackPressClickListener implements OnClickListener {
    final BonusPointPswActivity activity;

    BackPressClickListener(BonusPointPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
