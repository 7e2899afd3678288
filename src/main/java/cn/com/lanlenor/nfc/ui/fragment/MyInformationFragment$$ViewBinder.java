/*
 * Binds the my-information screen's views for ButterKnife. bind looks up each view by its numeric
 * id, casts it to the target field's type and stores it in that field. It also attaches debounced
 * click handlers to the settings row and the mall row. unbind clears every one of those fields
 * again. A required view that is missing makes findRequiredView fail, and the quoted text names
 * the field in that error.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MyInformationFragment$$ViewBinder<T extends MyInformationFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast to the declared type of the field being filled, so a
    // layout view of the wrong class fails here during binding rather than later.
    view = finder.findRequiredView(source, 2131689978, "field 'hide_cb'");
    target.hideCheckBox = finder.castView(view, 2131689978, "field 'hide_cb'");
    view = finder.findRequiredView(source, 2131689976, "field 'assets_tv'");
    target.assetsTv = finder.castView(view, 2131689976, "field 'assets_tv'");
    view = finder.findRequiredView(source, 2131689977, "field 'assets_yuan_tv'");
    target.assetsYuanTv = finder.castView(view, 2131689977, "field 'assets_yuan_tv'");
    view = finder.findRequiredView(source, 2131689979, "field 'gview'");
    target.gridView = finder.castView(view, 2131689979, "field 'gview'");
    // The description mentions a method, but the click handler below calls mySetting, which in
    // turn opens the settings screen.
    view = finder.findRequiredView(source, 2131689694, "field 'my_setting_ll' and method 'MySetting'");
    target.mySettingLayout = finder.castView(view, 2131689694, "field 'my_setting_ll'");
    // DebouncingOnClickListener wraps the click so that rapid repeated taps do not each reach the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.mySetting();
      }
    });
    view = finder.findRequiredView(source, 2131690290, "field 'titleBar'");
    target.titleBar2 = finder.castView(view, 2131690290, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131689695, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, 2131689695, "field 'userNameTv'");
    view = finder.findRequiredView(source, 2131689970, "field 'userNumberTv'");
    target.userNumberTv = finder.castView(view, 2131689970, "field 'userNumberTv'");
    view = finder.findRequiredView(source, 2131689971, "field 'notLoginTv'");
    target.notLoginTv = finder.castView(view, 2131689971, "field 'notLoginTv'");
    // Tapping the mall row calls onMallClick, which starts the request that fetches the mall link.
    view = finder.findRequiredView(source, 2131689975, "field 'rlMyinfoMall' and method 'onClick'");
    target.mallLayout = finder.castView(view, 2131689975, "field 'rlMyinfoMall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMallClick();
      }
    });
    view = finder.findRequiredView(source, 2131689973, "field 'myinfoBonuspointTv'");
    target.bonusPointTv = finder.castView(view, 2131689973, "field 'myinfoBonuspointTv'");
    view = finder.findRequiredView(source, 2131689972, "field 'myinfoBonuspointRl'");
    target.bonusPointLayout = finder.castView(view, 2131689972, "field 'myinfoBonuspointRl'");
    view = finder.findRequiredView(source, 2131689974, "field 'myinfoTurnaoundIv'");
    target.bonusArrow = finder.castView(view, 2131689974, "field 'myinfoTurnaoundIv'");
  }

  /**
   * Sets the same thirteen fields that bind filled back to null, so the fragment holds no views
   * after ButterKnife.unbind runs in onDestroyView. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.hideCheckBox = null;
    target.assetsTv = null;
    target.assetsYuanTv = null;
    target.gridView = null;
    target.mySettingLayout = null;
    target.titleBar2 = null;
    target.userNameTv = null;
    target.userNumberTv = null;
    target.notLoginTv = null;
    target.mallLayout = null;
    target.bonusPointTv = null;
    target.bonusPointLayout = null;
    target.bonusArrow = null;
  }
}
