/*
 * Debounced click listener for the password activity: the DebouncingOnClickListener base drops
 * rapid repeat clicks, and doClick then runs the target's onCommitClick.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
    final BonusPointPswActivity target;
    final BonusPointPswActivity$$ViewBinder binder;

    ConfirmClickListener(BonusPointPswActivity$$ViewBinder binder, BonusPointPswActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        this.target.onCommitClick();
    }
}
