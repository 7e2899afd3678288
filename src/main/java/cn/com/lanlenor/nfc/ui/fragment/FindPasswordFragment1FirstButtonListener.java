/*
 * Forwards a debounced tap on the get-code button to FindPasswordFragment1.onGetAuthCodeClick,
 * passing the tapped view through.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordFragment1FirstButtonListener
  extends DebouncingOnClickListener
{
  final FindPasswordFragment1 fragment;
  final FindPasswordFragment1$$ViewBinder binder;

  FindPasswordFragment1FirstButtonListener(FindPasswordFragment1$$ViewBinder binder, FindPasswordFragment1 fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    // Because of the debouncing base class, only one of several quick taps reaches the fragment.
    this.fragment.onGetAuthCodeClick(view);
  }
}
