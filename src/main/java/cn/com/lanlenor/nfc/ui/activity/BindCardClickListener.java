package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends each click on the bind-card view to the activity's onClick(view), after the debouncing
 * base class has filtered out rapid repeat clicks.
 */
class BindCardClickListener extends DebouncingOnClickListener {

    final AddCardActivity$$ViewBinder binder;
    final AddCardActivity activity;

    BindCardClickListener(AddCardActivity$$ViewBinder binder, AddCardActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
