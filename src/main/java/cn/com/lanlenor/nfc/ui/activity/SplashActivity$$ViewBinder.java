/*
 * Binds SplashActivity's container layout and GIF view to their resource ids; bind fails if either
 * view is missing from the layout. unbind clears both fields so the activity stops referencing
 * them.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689800, "field 'splashLayout'");
    target.splashLayout = finder.castView(view, 2131689800, "field 'splashLayout'");
    view = finder.findRequiredView(source, 2131689801, "field 'gvSplash'");
    target.splashGifView = finder.castView(view, 2131689801, "field 'gvSplash'");
  }

  @Override public void unbind(T target) {
    target.splashLayout = null;
    target.splashGifView = null;
  }
}
