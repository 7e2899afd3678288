/*
 * Connects SettingInfoActivity's view fields to the inflated layout and sends clicks from eleven
 * views into the activity. bind looks up each view by resource id in source, casts it into the
 * matching field where there is one, and attaches a DebouncingOnClickListener that calls back into
 * the activity. Nine views become fields and two only get listeners. unbind nulls the nine fields
 * but leaves the listeners on the views. bind must run before any of these fields is read.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SettingInfoActivity$$ViewBinder<T extends SettingInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the binding for the error that findRequiredView raises when
    // source has no view with this id, so a missing view fails here at bind time rather than
    // later.
    view = finder.findRequiredView(source, 2131690290, "field 'titleBar' and method 'onClick'");
    // castView converts the found view to the field's declared type. A layout view of a different
    // type makes binding fail here instead of at first use.
    target.titleBar = finder.castView(view, 2131690290, "field 'titleBar'");
    // ButterKnife's debouncing listener ignores a second click that arrives before it re-enables
    // itself, so a quick double tap runs onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689696, "field 'aboutCheckUpdateVersion' and method 'onClick'");
    target.aboutCheckUpdateVersion = finder.castView(view, 2131689696, "field 'aboutCheckUpdateVersion'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689824, "field 'aboutCheckUpdate' and method 'onClick'");
    target.aboutCheckUpdate = finder.castView(view, 2131689824, "field 'aboutCheckUpdate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
    // This row is tied to two activity methods. onClick's switch has no case for aboutUs_ll and
    // falls to default, so the visible effect is openCardMode starting CardModeActivity.
    view = finder.findRequiredView(source, 2131689825, "field 'aboutUs', method 'onClick', and method 'onClick'");
    target.aboutUs = finder.castView(view, 2131689825, "field 'aboutUs'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClick(v);
          // openCardMode runs after onClick, inside the same debounced click.
          target.openCardMode();
        }
      });
    view = finder.findRequiredView(source, 2131689826, "field 'aboutQuickSetting' and method 'onClick'");
    target.aboutQuickSetting = finder.castView(view, 2131689826, "field 'aboutQuickSetting'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689827, "field 'aboutVersionState' and method 'onClick'");
    target.aboutVersionState = finder.castView(view, 2131689827, "field 'aboutVersionState'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689828, "field 'aboutFeedback' and method 'onClick'");
    target.aboutFeedback = finder.castView(view, 2131689828, "field 'aboutFeedback'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689829, "field 'aboutSupportMobileType' and method 'onClick'");
    target.aboutSupportMobileType = finder.castView(view, 2131689829, "field 'aboutSupportMobileType'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131689830, "field 'logo_out_ll' and method 'onClick'");
    // The quoted description differs from the field name. Only the id and the assignment decide
    // what gets bound.
    target.logoOutLayout = finder.castView(view, 2131689830, "field 'logo_out_ll'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
    // These two views get a click listener but no field, so the activity never holds a reference
    // to them. They are only reachable through v.getId() in onClick.
    view = finder.findRequiredView(source, 2131690054, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690053, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * This clears exactly the nine fields that bind assigned. After it runs, any use of them in the
   * activity sees null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.aboutCheckUpdateVersion = null;
    target.aboutCheckUpdate = null;
    target.aboutUs = null;
    target.aboutQuickSetting = null;
    target.aboutVersionState = null;
    target.aboutFeedback = null;
    target.aboutSupportMobileType = null;
    target.logoOutLayout = null;
  }
}
