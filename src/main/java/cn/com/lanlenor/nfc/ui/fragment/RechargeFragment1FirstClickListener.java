/*
 * Butter Knife click binding that forwards a debounced click to
 * RechargeFragment1.onSelectAmtItemClick.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeFragment1FirstClickListener extends DebouncingOnClickListener {

    final RechargeFragment1 fragment;
    final RechargeFragment1$$ViewBinder binder;

    RechargeFragment1FirstClickListener(RechargeFragment1$$ViewBinder binder, RechargeFragment1 fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Other listeners here call this same method, so the view argument is all that separates
        // this one.
        fragment.onSelectAmtItemClick(view);
    }
}
