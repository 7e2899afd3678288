/*
 * Binds twelve view fields of a QueryNetPointActivity to views looked up by id in the given
 * source, then routes clicks on the three filter rows to the activity's onClick and clicks on the
 * search field to readChanelType. Each field is set in two steps: a required lookup, then castView
 * to the field's declared type. unbind later sets the same twelve fields to null.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class QueryNetPointActivity$$ViewBinder<T extends QueryNetPointActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field so that a failed lookup or cast can say which binding
    // broke; the id is passed to both calls so that either error can report it.
    view = finder.findRequiredView(source, 2131689674, "field 'tvNearby'");
    target.tvNearby = finder.castView(view, 2131689674, "field 'tvNearby'");
    view = finder.findRequiredView(source, 2131689675, "field 'ivNearby'");
    target.ivNearby = finder.castView(view, 2131689675, "field 'ivNearby'");
    // This view is both stored in a field and given a listener; the listener goes on the same
    // object that is assigned to rlNearby.
    view = finder.findRequiredView(source, 2131689673, "field 'rlNearby' and method 'onClick'");
    target.rlNearby = finder.castView(view, 2131689673, "field 'rlNearby'");
    // DebouncingOnClickListener filters out repeated clicks in quick succession and then calls
    // doClick, so a double tap on a row opens or closes the popup once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          // All three filter rows share one handler; the activity's onClick tells them apart by
          // the clicked view's id.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689727, "field 'tvType'");
    target.tvType = finder.castView(view, 2131689727, "field 'tvType'");
    view = finder.findRequiredView(source, 2131689728, "field 'ivType'");
    target.ivType = finder.castView(view, 2131689728, "field 'ivType'");
    view = finder.findRequiredView(source, 2131689726, "field 'rlType' and method 'onClick'");
    target.rlType = finder.castView(view, 2131689726, "field 'rlType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689677, "field 'tvDistrict'");
    target.tvDistrict = finder.castView(view, 2131689677, "field 'tvDistrict'");
    view = finder.findRequiredView(source, 2131689678, "field 'ivDistrict'");
    target.ivDistrict = finder.castView(view, 2131689678, "field 'ivDistrict'");
    view = finder.findRequiredView(source, 2131689676, "field 'rlDistrict' and method 'onClick'");
    target.rlDistrict = finder.castView(view, 2131689676, "field 'rlDistrict'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689672, "field 'llOption'");
    target.llOption = finder.castView(view, 2131689672, "field 'llOption'");
    view = finder.findRequiredView(source, 2131689729, "field 'queryNetPointLv'");
    target.queryNetPointLv = finder.castView(view, 2131689729, "field 'queryNetPointLv'");
    // The search field's click goes to readChanelType, not onClick, so it never reaches the filter
    // switch.
    view = finder.findRequiredView(source, 2131689725, "field 'searchNetpointTv' and method 'onClick'");
    target.searchNetpointTv = finder.castView(view, 2131689725, "field 'searchNetpointTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.readChanelType();
        }
      });
  }

  /**
   * After unbind every view field is null. Callbacks that can arrive later, such as
   * hideProgress, must check for null before using them.
   */
  @Override public void unbind(T target) {
    target.tvNearby = null;
    target.ivNearby = null;
    target.rlNearby = null;
    target.tvType = null;
    target.ivType = null;
    target.rlType = null;
    target.tvDistrict = null;
    target.ivDistrict = null;
    target.rlDistrict = null;
    target.llOption = null;
    target.queryNetPointLv = null;
    target.searchNetpointTv = null;
  }
}
