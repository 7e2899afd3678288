/*
 * Finds the bottom bar view by id when ButterKnife binds MainActivity, casts it into the
 * bottomView field and fails if the view is missing. unbind clears that field.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.lanlenor.nfc.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomview, "field 'bottomview'");
    target.bottomView = finder.castView(view, R.id.bottomview, "field 'bottomview'");
  }

  @Override public void unbind(T target) {
    target.bottomView = null;
  }
}
