/*
 * Butter Knife click binding that forwards a debounced click to RegisterFragment2.onConfirmClick.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterFragment2ClickListener extends DebouncingOnClickListener {

    final RegisterFragment2 fragment;
    final RegisterFragment2$$ViewBinder binder;

    RegisterFragment2ClickListener(RegisterFragment2$$ViewBinder binder, RegisterFragment2 fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The Butter Knife base class ignores further clicks on any debounced view until a
        // re-enable step it posts has run.
        fragment.onConfirmClick(view);
    }
}
