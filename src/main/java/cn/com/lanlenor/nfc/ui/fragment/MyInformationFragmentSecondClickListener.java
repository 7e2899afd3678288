/*
 * Forwards a debounced tap on its bound view to MyInformationFragment.onMallClick, dropping rapid
 * repeats.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyInformationFragmentSecondClickListener
  extends DebouncingOnClickListener
{
  final MyInformationFragment fragment;
  final MyInformationFragment$$ViewBinder binder;

  MyInformationFragmentSecondClickListener(MyInformationFragment$$ViewBinder binder, MyInformationFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    // onMallClick takes no argument, so the tapped view is not passed on.
    this.fragment.onMallClick();
  }
}
