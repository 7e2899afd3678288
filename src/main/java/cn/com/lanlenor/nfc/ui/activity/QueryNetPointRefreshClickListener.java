/*
 * Debounced ButterKnife click listener that calls QueryNetPointActivity.readChanelType on each
 * click, ignoring the view; the binder field is stored but unused.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QueryNetPointRefreshClickListener extends DebouncingOnClickListener {
  final QueryNetPointActivity$$ViewBinder binder;
  final QueryNetPointActivity activity;

  QueryNetPointRefreshClickListener(QueryNetPointActivity$$ViewBinder binder,
      QueryNetPointActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.readChanelType();
  }
}
