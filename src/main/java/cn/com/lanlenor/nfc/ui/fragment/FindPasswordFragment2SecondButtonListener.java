/*
 * Forwards a debounced tap on the confirm button to FindPasswordFragment2.onConfirmClick, passing
 * the view.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordFragment2SecondButtonListener
  extends DebouncingOnClickListener
{
  final FindPasswordFragment2 fragment;
  final FindPasswordFragment2$$ViewBinder binder;

  FindPasswordFragment2SecondButtonListener(FindPasswordFragment2$$ViewBinder binder, FindPasswordFragment2 fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    // Repeat taps arriving in quick succession are dropped by the base class before this call.
    this.fragment.onConfirmClick(view);
  }
}
