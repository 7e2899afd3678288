/*
 * Back button for RegisterActivity. If the second fragment is visible it calls switchFragment(2,
 * null), and if the first fragment is visible it finishes the activity.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When neither fragment is visible, the click does nothing.
        if (activity.secondFragment.isVisible()) {
            activity.switchFragment(2, null);
        } else if (activity.firstFragment.isVisible()) {
            activity.finish();
        }
    }
}
