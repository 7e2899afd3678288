/*
 * Butter Knife click binding that forwards a debounced click to SettingFragment.checkUpdate.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingFragmentClickListener extends DebouncingOnClickListener {

    final SettingFragment fragment;
    final SettingFragment$$ViewBinder binder;

    SettingFragmentClickListener(SettingFragment$$ViewBinder binder, SettingFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The Butter Knife base class ignores further clicks on any debounced view until a
        // re-enable step it posts has run.
        fragment.checkUpdate(view);
    }
}
