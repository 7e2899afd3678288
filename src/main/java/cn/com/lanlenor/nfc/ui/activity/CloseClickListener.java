/*
 * Click listener that calls finish on the given activity, closing that screen when its view is
 * tapped.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener {
    final BaseActivity activity;

    CloseClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
