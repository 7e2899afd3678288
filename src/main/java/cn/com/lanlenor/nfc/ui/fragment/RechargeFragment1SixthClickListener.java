/*
 * Butter Knife click binding that forwards a debounced click to RechargeFragment1.onPayClick.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeFragment1SixthClickListener extends DebouncingOnClickListener {

    final RechargeFragment1 fragment;
    final RechargeFragment1$$ViewBinder binder;

    RechargeFragment1SixthClickListener(RechargeFragment1$$ViewBinder binder, RechargeFragment1 fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The Butter Knife base class ignores further clicks on any debounced view until a
        // re-enable step it posts has run.
        fragment.onPayClick(view);
    }
}
