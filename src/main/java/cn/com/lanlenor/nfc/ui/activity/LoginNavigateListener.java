/*
 * Click listener that opens LoginActivity, building an explicit intent from the stored context but
 * starting it through the stored activity.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class LoginNavigateListener implements OnClickListener {
    final Context context;
    final BaseActivity activity;

    LoginNavigateListener(BaseActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.context, LoginActivity.class);
        this.activity.startActivity(intent);
    }
}
