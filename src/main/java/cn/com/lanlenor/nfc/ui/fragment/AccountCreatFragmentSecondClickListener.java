/*
 * Relays clicks from a second bound view of AccountCreatFragment to the same onViewClick used by
 * the first listener, with rapid repeat taps dropped.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountCreatFragmentSecondClickListener
  extends DebouncingOnClickListener
{
  final AccountCreatFragment fragment;
  final AccountCreatFragment$$ViewBinder binder;

  AccountCreatFragmentSecondClickListener(AccountCreatFragment$$ViewBinder binder, AccountCreatFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    // onViewClick must tell this view apart from the first listener's view by the view argument.
    this.fragment.onViewClick(view);
  }
}
