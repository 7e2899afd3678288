/*
 * Forwards each click on a bound view to AccountCreatFragment.onViewClick with the clicked view.
 * The ButterKnife base class drops taps that arrive while an earlier click is still being handled.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountCreatClickListener extends DebouncingOnClickListener {
  final AccountCreatFragment fragment;
  final AccountCreatFragment$$ViewBinder binder;

  AccountCreatClickListener(AccountCreatFragment$$ViewBinder paramAccountCreatFragment$$ViewBinder, AccountCreatFragment paramAccountCreatFragment)
  {
    this.binder = paramAccountCreatFragment$$ViewBinder;
    this.fragment = paramAccountCreatFragment;
  }

  @Override
  public void doClick(View paramView)
  {
    this.fragment.onViewClick(paramView);
  }
}
