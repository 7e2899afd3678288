/*
 * Debounced click handler that calls the fragment's onVoucherClick and ignores the clicked view.
 * The ButterKnife base class filters rapid repeat clicks before doClick is reached.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BusinessFragmentLoadClick extends DebouncingOnClickListener {
  private final BusinessFragment$$ViewBinder binder;
  private final BusinessFragment fragment;

  BusinessFragmentLoadClick(BusinessFragment$$ViewBinder binder, BusinessFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onVoucherClick();
  }
}
