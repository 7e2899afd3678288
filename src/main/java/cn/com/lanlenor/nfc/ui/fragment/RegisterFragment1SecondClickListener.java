/*
 * Butter Knife click binding that forwards a debounced click to
 * RegisterFragment1.getAuthCodeClick.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterFragment1SecondClickListener extends DebouncingOnClickListener {

    final RegisterFragment1 fragment;
    final RegisterFragment1$$ViewBinder binder;

    RegisterFragment1SecondClickListener(RegisterFragment1$$ViewBinder binder, RegisterFragment1 fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The Butter Knife base class ignores further clicks on any debounced view until a
        // re-enable step it posts has run.
        fragment.getAuthCodeClick(view);
    }
}
