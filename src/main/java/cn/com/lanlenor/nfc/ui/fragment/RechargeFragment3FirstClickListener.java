/*
 * Butter Knife click binding that forwards a debounced click to RechargeFragment3.getCodeClick.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeFragment3FirstClickListener extends DebouncingOnClickListener {

    final RechargeFragment3 fragment;
    final RechargeFragment3$$ViewBinder binder;

    RechargeFragment3FirstClickListener(RechargeFragment3$$ViewBinder binder, RechargeFragment3 fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The Butter Knife base class ignores further clicks on any debounced view until a
        // re-enable step it posts has run.
        fragment.getCodeClick(view);
    }
}
