package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second menu binding to onClick. The fragment branches on the view, and the base class drops
 * rapid repeats.
 */
class QueryFragmentSecondClickListener
  extends DebouncingOnClickListener
{
  final QueryFragment fragment;
  final QueryFragment$$ViewBinder binder;

  QueryFragmentSecondClickListener(QueryFragment$$ViewBinder binder, QueryFragment fragment)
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
