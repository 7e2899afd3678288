/*
 * Butter Knife click binding that forwards a debounced click to
 * RechargeFragment1.onSelectPreferentialItemClick.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeFragment1ThirdClickListener extends DebouncingOnClickListener {

    final RechargeFragment1 fragment;
    final RechargeFragment1$$ViewBinder binder;

    RechargeFragment1ThirdClickListener(RechargeFragment1$$ViewBinder binder, RechargeFragment1 fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // One other listener here calls this same method, so the view argument is all that
        // separates the two.
        fragment.onSelectPreferentialItemClick(view);
    }
}
