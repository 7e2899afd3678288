/*
 * Looks up the activity's two required views by resource id, casts them to the field types and
 * stores them in the target. Unbind clears both fields again, so bind must run before the activity
 * touches either view.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class NfcReLoadActivity$$ViewBinder<T extends NfcReLoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689769, "field 'mTradeInfo'");
    target.mTradeInfo = finder.castView(view, 2131689769, "field 'mTradeInfo'");
    view = finder.findRequiredView(source, 2131690252, "field 'rlPopContiner'");
    target.rlPopContiner = finder.castView(view, 2131690252, "field 'rlPopContiner'");
  }

  @Override public void unbind(T target) {
    target.mTradeInfo = null;
    target.rlPopContiner = null;
  }
}
