/*
 * Debounced ButterKnife click listener that passes each click, with its view, to
 * AccountManagerActivity.onClick, which decides the action from that view; the stored binder is
 * never read here.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountManagerBinderClickListener extends DebouncingOnClickListener {
  final AccountManagerActivity$$ViewBinder binder;
  final AccountManagerActivity activity;

  AccountManagerBinderClickListener(AccountManagerActivity$$ViewBinder binder,
      AccountManagerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
