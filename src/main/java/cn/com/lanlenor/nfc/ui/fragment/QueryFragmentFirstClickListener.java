package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * First of four menu bindings that all call onClick. The view passed identifies the tapped
 * item.
 */
class QueryFragmentFirstClickListener
  extends DebouncingOnClickListener
{
  final QueryFragment fragment;
  final QueryFragment$$ViewBinder binder;

  QueryFragmentFirstClickListener(QueryFragment$$ViewBinder binder, QueryFragment fragment)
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
