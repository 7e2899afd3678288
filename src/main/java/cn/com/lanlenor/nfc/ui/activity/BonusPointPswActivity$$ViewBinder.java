/*
 * Connects BonusPointPswActivity to its layout. bind looks up four required views in the source by
 * resource id and casts each into a field of the activity. It also gives the commit button a click
 * listener that calls onCommitClick. unbind sets the same four fields back to null, so the
 * activity stops holding the views.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.lanlenor.nfc.R;
import cn.passguard.PassGuardEdit;

import com.gc.materialdesign.views.ButtonRectangle;

public class BonusPointPswActivity$$ViewBinder<T extends BonusPointPswActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etLoginInputPwd, "field 'etLoginInputPwd'");
    target.passwordInput = finder.castView(view, R.id.etLoginInputPwd, "field 'etLoginInputPwd'");
    view = finder.findRequiredView(source, R.id.llPsw, "field 'llPsw'");
    target.pswLayout = finder.castView(view, R.id.llPsw, "field 'llPsw'");
    view = finder.findRequiredView(source, R.id.tvBonuspwd1, "field 'tvBonuspwd1'");
    target.tipText = finder.castView(view, R.id.tvBonuspwd1, "field 'tvBonuspwd1'");
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.commitButton = finder.castView(view, R.id.btnCommit, "field 'btnCommit'");
    // The listener goes on the same view that was just cast into commitButton. ButterKnife's
    // debouncing base class filters out rapid repeat taps before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onCommitClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.passwordInput = null;
    target.pswLayout = null;
    target.tipText = null;
    target.commitButton = null;
  }
}
