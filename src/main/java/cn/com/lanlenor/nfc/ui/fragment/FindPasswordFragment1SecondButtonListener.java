/*
 * Forwards a debounced tap on the next button to FindPasswordFragment1.onNextClick, passing the
 * view along.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordFragment1SecondButtonListener
  extends DebouncingOnClickListener
{
  final FindPasswordFragment1 fragment;
  final FindPasswordFragment1$$ViewBinder binder;

  FindPasswordFragment1SecondButtonListener(FindPasswordFragment1$$ViewBinder binder, FindPasswordFragment1 fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    // Rapid repeat taps are filtered before this point, so onNextClick runs once per burst.
    this.fragment.onNextClick(view);
  }
}
