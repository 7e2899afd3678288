/*
 * Connects a SupportModelsActivity to its layout. bind looks up each of ten views by id in source,
 * casts it to the type of the matching field and stores it on target, and unbind clears those same
 * fields. findRequiredView gets a description string naming the field, which ButterKnife reports
 * when the view is missing. Two of the views also get click listeners that hold both this binder
 * and the target.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SupportModelsActivity$$ViewBinder<T extends SupportModelsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690290, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131690290, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131689804, "field 'supportmodelsMobilemodeTv'");
    target.mobileModeTv = finder.castView(view, 2131689804, "field 'supportmodelsMobilemodeTv'");
    view = finder.findRequiredView(source, 2131689805, "field 'supportmodelsMobiletypeTv'");
    target.mobileTypeTv = finder.castView(view, 2131689805, "field 'supportmodelsMobiletypeTv'");
    view = finder.findRequiredView(source, 2131689723, "field 'searchIv'");
    target.searchIv = finder.castView(view, 2131689723, "field 'searchIv'");
    // The search field and the upload button are the only views given click listeners here. Each
    // listener is created after its field is assigned and receives the binder and the target.
    view = finder.findRequiredView(source, 2131689725, "field 'searchNetpointTv' and method 'onClick'");
    target.searchNetPoint = finder.castView(view, 2131689725, "field 'searchNetpointTv'");
    view.setOnClickListener(new SupportModelsFirstClickListener(this,target));
    view = finder.findRequiredView(source, 2131689729, "field 'queryNetPointLv'");
    target.queryNetPointList = finder.castView(view, 2131689729, "field 'queryNetPointLv'");
    view = finder.findRequiredView(source, 2131689670, "field 'llTest'");
    target.testLayout = finder.castView(view, 2131689670, "field 'llTest'");
    view = finder.findRequiredView(source, 2131689803, "field 'supportmodelsMobilemodeIv'");
    target.mobileModeIv = finder.castView(view, 2131689803, "field 'supportmodelsMobilemodeIv'");
    view = finder.findRequiredView(source, 2131689807, "field 'supportmodelsUpmobileTv' and method 'upMobile'");
    target.upMobileButton = finder.castView(view, 2131689807, "field 'supportmodelsUpmobileTv'");
    view.setOnClickListener(new SupportModelsSecondClickListener(this,target));
    view = finder.findRequiredView(source, 2131689806, "field 'supportmodelsUpmobileSuccessTv'");
    target.upMobileSuccessTv = finder.castView(view, 2131689806, "field 'supportmodelsUpmobileSuccessTv'");
  }

  /**
   * Sets every field bound above back to null so the activity no longer holds the views; the click
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mobileModeTv = null;
    target.mobileTypeTv = null;
    target.searchIv = null;
    target.searchNetPoint = null;
    target.queryNetPointList = null;
    target.testLayout = null;
    target.mobileModeIv = null;
    target.upMobileButton = null;
    target.upMobileSuccessTv = null;
  }
}
