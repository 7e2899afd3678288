/*
 * Passes clicks on a bound view to AccountManagerActivity.onClick with the view unchanged. The
 * butterknife debouncing base class drops rapid repeat clicks before doClick runs.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountManagerClickListener extends DebouncingOnClickListener {

    final AccountManagerActivity$$ViewBinder binder;
    final AccountManagerActivity activity;

    AccountManagerClickListener(AccountManagerActivity$$ViewBinder binder , AccountManagerActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
