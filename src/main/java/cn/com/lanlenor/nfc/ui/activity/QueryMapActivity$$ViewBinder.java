/*
 * Binds QueryMapActivity's map view and search field from the layout into its fields through the
 * supplied Finder, and attaches a click listener to the search field. Both fields are cleared
 * again on unbind.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

public class QueryMapActivity$$ViewBinder<T extends QueryMapActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.etsearchcontent, "field 'etsearchcontent' and method 'onClick'");
    target.searchEditText = finder.castView(view, R.id.etsearchcontent, "field 'etsearchcontent'");
    view.setOnClickListener(new QueryMapBinderClickListener(this, target));
  }

  /**
   * Only the two fields are nulled; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.searchEditText = null;
  }
}
