/*
 * Binds AddCardActivity's card field, phone field and binding button by resource id through
 * ButterKnife's finder, and gives the button a BindCardClickListener built from this binder and
 * the target; unbind clears the same three fields.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class AddCardActivity$$ViewBinder<T extends cn.com.lanlenor.nfc.ui.activity.AddCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689616, "field 'mEditAddCard'");
    target.editAddCard = finder.castView(view, 2131689616, "field 'mEditAddCard'");
    view = finder.findRequiredView(source, 2131689615, "field 'mEditAddCardPhone'");
    target.editAddCardPhone = finder.castView(view, 2131689615, "field 'mEditAddCardPhone'");
    // The quoted text is only a label that the finder uses in its error message when a required
    // view is absent.
    view = finder.findRequiredView(source, 2131689617, "field 'mBtnBindingCard' and method 'onClick'");
    target.btnBindingCard = finder.castView(view, 2131689617, "field 'mBtnBindingCard'");
    view.setOnClickListener(
      new BindCardClickListener(this,target
      ));
  }

  /**
   * Nulling the fields means any access after unbind sees null instead of a view.
   */
  @Override public void unbind(T target) {
    target.editAddCard = null;
    target.editAddCardPhone = null;
    target.btnBindingCard = null;
  }
}
