/*
 * Butter Knife click binding that forwards a debounced click to RechargeFragment4.onClick.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeFragment4SecondClickListener extends DebouncingOnClickListener {

    final RechargeFragment4 fragment;
    final RechargeFragment4$$ViewBinder binder;

    RechargeFragment4SecondClickListener(RechargeFragment4$$ViewBinder binder, RechargeFragment4 fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // All three RechargeFragment4 listeners call this one method, so the view passed in is
        // what separates them.
        fragment.onClick(view);
    }
}
