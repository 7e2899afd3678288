/*
 * Attaches SubwayPointActivity's DragImageView field to its resource id, failing at bind time if
 * the layout lacks it, and clears the field on unbind.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SubwayPointActivity$$ViewBinder<T extends SubwayPointActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689802, "field 'divShowSubwayPointPicture'");
    target.dragImage = finder.castView(view, 2131689802, "field 'divShowSubwayPointPicture'");
  }

  @Override public void unbind(T target) {
    target.dragImage = null;
  }
}
