/*
 * Binds AdviceFeedbackActivity's submit button and content field by resource id through
 * ButterKnife's finder, and nulls both on unbind; it sets no click listener, since the activity
 * sets one itself in initViews.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class AdviceFeedbackActivity$$ViewBinder<T extends cn.com.lanlenor.nfc.ui.activity.AdviceFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689620, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, 2131689620, "field 'btnSubmit'");
    view = finder.findRequiredView(source, 2131689618, "field 'etContent'");
    target.etContent = finder.castView(view, 2131689618, "field 'etContent'");
  }

  @Override public void unbind(T target) {
    target.btnSubmit = null;
    target.etContent = null;
  }
}
