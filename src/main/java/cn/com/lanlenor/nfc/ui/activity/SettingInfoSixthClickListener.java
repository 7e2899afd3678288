/*
 * Debounced click binding on SettingInfoActivity that first calls openCardMode and only then
 * passes the view to the shared onClick. As a result, onClick always runs after openCardMode.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingInfoSixthClickListener extends DebouncingOnClickListener {

    final SettingInfoActivity$$ViewBinder binder;
    final SettingInfoActivity activity;

    SettingInfoSixthClickListener(SettingInfoActivity$$ViewBinder binder , SettingInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.openCardMode();
        activity.onClick(view);
    }
}
