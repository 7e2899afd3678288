package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends each click on its bound view to the activity's shared onClick(view), after the debouncing
 * base class has filtered out rapid repeat clicks before doClick runs.
 */
class ActivationThirdClickListener extends DebouncingOnClickListener {

    final ActivationActivity$$ViewBinder binder;
    final ActivationActivity activity;

    ActivationThirdClickListener(ActivationActivity$$ViewBinder binder, ActivationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
