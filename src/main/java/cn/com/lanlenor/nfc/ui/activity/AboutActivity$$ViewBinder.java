/*
 * Connects AboutActivity to its layout. bind looks up the version text view and stores it in the
 * activity. It then attaches click handlers to the two action views, and these forward to callESQ
 * and toBmacWeb. unbind clears only the stored text view reference, so the click listeners stay
 * attached to their views.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id,
    // so the layout must define all three ids used here.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tv'");
    view = finder.findRequiredView(source, R.id.call_esq, "method 'callESQ'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.callESQ(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_bmac_web, "method 'toBmacWeb'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toBmacWeb(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvVersion = null;
  }
}
