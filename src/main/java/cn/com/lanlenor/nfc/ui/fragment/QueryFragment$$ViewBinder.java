/*
 * Binds the query screen's four row layouts and sends every tap to the fragment's single onClick
 * method. bind looks up each view by numeric id, casts it and stores it in the matching field. It
 * then attaches a debounced listener that passes the tapped view along, and onClick tells the rows
 * apart by that view's id. unbind clears all four fields.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class QueryFragment$$ViewBinder<T extends QueryFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689980, "field 'mRlNewProduct' and method 'onClick'");
    target.shopLayout = finder.castView(view, 2131689980, "field 'mRlNewProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The view is passed through so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689982, "field 'mRlCharge' and method 'onClick'");
    target.chargeLayout = finder.castView(view, 2131689982, "field 'mRlCharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689986, "field 'mRlQuestion' and method 'onClick'");
    target.questionLayout = finder.castView(view, 2131689986, "field 'mRlQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689984, "field 'mRlQuestionNet' and method 'onClick'");
    target.questionNetLayout = finder.castView(view, 2131689984, "field 'mRlQuestionNet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field filled in bind back to null. The listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.shopLayout = null;
    target.chargeLayout = null;
    target.questionLayout = null;
    target.questionNetLayout = null;
  }
}
