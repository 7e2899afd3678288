/*
 * Fills the two bound views of the recharge screen: bind finds each required view by id in source,
 * casts it and stores it in the matching target field, and unbind sets both fields back to null.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class NfcRechargeActivity$$ViewBinder<T extends NfcRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689764, "field 'mIvRechargeProgress'");
    target.mIvRechargeProgress = finder.castView(view, 2131689764, "field 'mIvRechargeProgress'");
    view = finder.findRequiredView(source, 2131690252, "field 'rlPopContiner'");
    target.mRlPopContainer = finder.castView(view, 2131690252, "field 'rlPopContiner'");
  }

  @Override public void unbind(T target) {
    target.mIvRechargeProgress = null;
    target.mRlPopContainer = null;
  }
}
