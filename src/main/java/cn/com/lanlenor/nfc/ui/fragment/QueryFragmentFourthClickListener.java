package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fourth menu binding to onClick. The fragment tells the items apart by the view passed.
 */
class QueryFragmentFourthClickListener
  extends DebouncingOnClickListener
{
  final QueryFragment fragment;
  final QueryFragment$$ViewBinder binder;

  QueryFragmentFourthClickListener(QueryFragment$$ViewBinder binder, QueryFragment fragment)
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
