package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third menu binding to onClick. The view passed identifies the item, and quick repeat taps
 * are ignored.
 */
class QueryFragmentThirdClickListener
  extends DebouncingOnClickListener
{
  final QueryFragment fragment;
  final QueryFragment$$ViewBinder binder;

  QueryFragmentThirdClickListener(QueryFragment$$ViewBinder binder, QueryFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.onClick(view);
  }
}
