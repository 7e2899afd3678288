package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Opens the favorable introduction by passing each clicked view to openFavorableIntroduce, after
 * the debouncing base class has filtered out rapid repeat clicks before doClick runs.
 */
class ActivityIntroduceFavorableListener extends DebouncingOnClickListener {

    final ActivityIntroduceActivity$$ViewBinder binder;
    final ActivityIntroduceActivity activity;

    ActivityIntroduceFavorableListener(ActivityIntroduceActivity$$ViewBinder binder, ActivityIntroduceActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.openFavorableIntroduce(view);
    }
}
