/*
 * Wires AccountManagerActivity to its layout. bind stores the title text view and routes clicks on
 * the back icon and the open-account icon to the same onClick method, which tells them apart by
 * view id. unbind clears only tvTitle; the click listeners remain on their views.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

public class AccountManagerActivity$$ViewBinder<T extends AccountManagerActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_open_account, "method 'onClick'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
