/*
 * Binds ActivityIntroduceActivity's two entry rows. Each row is stored in its field and given a
 * ButterKnife debouncing click listener that calls the matching open method on the activity.
 * unbind clears both field references and leaves the listeners on the views.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

public class ActivityIntroduceActivity$$ViewBinder<T extends ActivityIntroduceActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so the
    // layout must define both rows; the same looked-up view is used for the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.rl_activation_introduce, "field 'mActivationIntroduce' and method 'openActivationIntroduce'");
    target.rlActivationIntroduce = finder.castView(view, R.id.rl_activation_introduce, "field 'mActivationIntroduce'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.openActivationIntroduce(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_favorable_introduce, "field 'mFavorableIntroduce' and method 'openFavorableIntroduce'");
    target.rlFavorableIntroduce = finder.castView(view, R.id.rl_favorable_introduce, "field 'mFavorableIntroduce'");
    ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.openFavorableIntroduce(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rlActivationIntroduce = null;
    target.rlFavorableIntroduce = null;
  }
}
