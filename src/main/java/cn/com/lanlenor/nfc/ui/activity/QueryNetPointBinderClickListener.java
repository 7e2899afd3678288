/*
 * Debounced ButterKnife click listener that passes each click, with its view, to
 * QueryNetPointActivity.onClick, which picks the action from that view; the binder field is never
 * read.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QueryNetPointBinderClickListener extends DebouncingOnClickListener {
  final QueryNetPointActivity$$ViewBinder binder;
  final QueryNetPointActivity activity;

  QueryNetPointBinderClickListener(QueryNetPointActivity$$ViewBinder binder,
      QueryNetPointActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
