/*
 * Forwards a debounced tap on its bound view to FindPasswordFragment2.onDownClick, with quick
 * repeats dropped.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordFragment2FirstButtonListener
  extends DebouncingOnClickListener
{
  final FindPasswordFragment2 fragment;
  final FindPasswordFragment2$$ViewBinder binder;

  FindPasswordFragment2FirstButtonListener(FindPasswordFragment2$$ViewBinder binder, FindPasswordFragment2 fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    // The tapped view is handed on unchanged for the fragment to use.
    this.fragment.onDownClick(view);
  }
}
