/*
 * Wires up MySettingActivity's views when ButterKnife binds it. Four settings rows are looked up
 * by id, stored in their fields and given click listeners. The user name text is looked up and
 * stored with no listener, and unbind clears every field that bind set.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.lanlenor.nfc.R;

public class MySettingActivity$$ViewBinder<T extends MySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // Each row gets a DebouncingOnClickListener that passes the clicked view to target.onClick,
    // where the view id picks the action. findRequiredView fails with the quoted field text when
    // the id is not in the layout.
    view = finder.findRequiredView(source, R.id.my_setting_ll, "field 'mySettingLl' and method 'onClick'");
    target.mySettingLl = finder.castView(view, R.id.my_setting_ll, "field 'mySettingLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mysetting_change_username, "field 'mysettingChangeUsername' and method 'onClick'");
    target.changeUsernameLl = finder.castView(view, R.id.mysetting_change_username, "field 'mysettingChangeUsername'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mysetting_change_phonenumber, "field 'mysettingChangePhonenumber' and method 'onClick'");
    target.changePhoneLl = finder.castView(view, R.id.mysetting_change_phonenumber, "field 'mysettingChangePhonenumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mysetting_change_pd, "field 'mysettingChangePd' and method 'onClick'");
    target.changePdLl = finder.castView(view, R.id.mysetting_change_pd, "field 'mysettingChangePd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
  }

  /**
   * Clearing these references drops the activity's hold on the bound views after unbind.
   */
  @Override public void unbind(T target) {
    target.mySettingLl = null;
    target.changeUsernameLl = null;
    target.changePhoneLl = null;
    target.changePdLl = null;
    target.userNameTv = null;
  }
}
