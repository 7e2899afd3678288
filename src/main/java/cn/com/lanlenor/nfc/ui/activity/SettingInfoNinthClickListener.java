/*
 * Debounced click binding for one view on SettingInfoActivity. The clicked view goes unchanged to
 * the activity's shared onClick, which must branch on that view.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingInfoNinthClickListener extends DebouncingOnClickListener {

    final SettingInfoActivity$$ViewBinder binder;
    final SettingInfoActivity activity;

    SettingInfoNinthClickListener(SettingInfoActivity$$ViewBinder binder , SettingInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
