/*
 * Relays clicks from a bound view of AccountCreatFragment to its onViewClick, with the debouncing
 * base class dropping rapid repeat taps.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountCreatFragmentFirstClickListener
  extends DebouncingOnClickListener
{
  final AccountCreatFragment fragment;
  final AccountCreatFragment$$ViewBinder binder;

  AccountCreatFragmentFirstClickListener(AccountCreatFragment$$ViewBinder binder, AccountCreatFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    // The view itself is passed on because the second listener calls this same method, so the
    // fragment must branch on which view was tapped.
    this.fragment.onViewClick(view);
  }
}
