package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls initSearchListener on each click of its bound view, after the debouncing base class has
 * filtered out rapid repeat clicks before doClick runs.
 */
class SupportModelsFirstClickListener extends DebouncingOnClickListener {

    final SupportModelsActivity$$ViewBinder binder;
    final SupportModelsActivity activity;

    SupportModelsFirstClickListener(SupportModelsActivity$$ViewBinder binder, SupportModelsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.initSearchListener();
    }
}
