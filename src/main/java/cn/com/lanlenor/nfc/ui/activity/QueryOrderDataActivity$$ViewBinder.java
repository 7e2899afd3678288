/*
 * Binds the order list view of QueryOrderDataActivity from the given source through ButterKnife's
 * Finder, failing when the view is missing, and clears that field again on unbind.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

public class QueryOrderDataActivity$$ViewBinder<T extends QueryOrderDataActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_show_order_info_app, "field 'lvShowOrderInfoApp'");
    target.orderListView = finder.castView(view, R.id.lv_show_order_info_app, "field 'lvShowOrderInfoApp'");
  }

  @Override public void unbind(T target) {
    target.orderListView = null;
  }
}
