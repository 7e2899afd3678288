/*
 * Debounced ButterKnife click listener identical to the other binder listeners: each click and its
 * view go to QueryNetPointActivity.onClick, and the binder field is kept unused.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QueryNetPointBinderClickListenerThree extends DebouncingOnClickListener {
  final QueryNetPointActivity$$ViewBinder binder;
  final QueryNetPointActivity activity;

  QueryNetPointBinderClickListenerThree(QueryNetPointActivity$$ViewBinder binder,
      QueryNetPointActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
