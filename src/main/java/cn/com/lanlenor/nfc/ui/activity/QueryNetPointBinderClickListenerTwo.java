/*
 * Debounced ButterKnife click listener that sends every click and its view to
 * QueryNetPointActivity.onClick; the stored binder is never used in this class.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QueryNetPointBinderClickListenerTwo extends DebouncingOnClickListener {
  final QueryNetPointActivity$$ViewBinder binder;
  final QueryNetPointActivity activity;

  QueryNetPointBinderClickListenerTwo(QueryNetPointActivity$$ViewBinder binder,
      QueryNetPointActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
