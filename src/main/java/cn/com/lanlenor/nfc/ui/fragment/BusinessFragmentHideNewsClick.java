/*
 * Debounced click handler that passes the clicked view to the fragment's hideNews. The ButterKnife
 * base class ignores repeat clicks until the pending one has been handled.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BusinessFragmentHideNewsClick extends DebouncingOnClickListener {
  private final BusinessFragment$$ViewBinder binder;
  private final BusinessFragment fragment;

  BusinessFragmentHideNewsClick(BusinessFragment$$ViewBinder binder, BusinessFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.hideNews(view);
  }
}
