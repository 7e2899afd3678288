/*
 * Debounced ButterKnife click listener that runs QueryMapActivity.onSearchClick on each click;
 * neither the clicked view nor the stored binder is passed on.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QueryMapBinderClickListener extends DebouncingOnClickListener {
  final QueryMapActivity$$ViewBinder binder;
  final QueryMapActivity activity;

  QueryMapBinderClickListener(QueryMapActivity$$ViewBinder binder, QueryMapActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onSearchClick();
  }
}
