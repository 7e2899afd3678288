/*
 * Forwards a debounced tap on its bound view to MyInformationFragment.onMySettingClick, with quick
 * repeats filtered out.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyInformationFragmentFirstClickListener
  extends DebouncingOnClickListener
{
  final MyInformationFragment fragment;
  final MyInformationFragment$$ViewBinder binder;

  MyInformationFragmentFirstClickListener(MyInformationFragment$$ViewBinder binder, MyInformationFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    // The tapped view is dropped here, since onMySettingClick takes no argument.
    this.fragment.onMySettingClick();
  }
}
