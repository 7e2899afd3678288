/*
 * Binds FindPassWordActivity's container field to its required layout view by resource id at bind
 * time, and unbind sets that field back to null.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class FindPassWordActivity$$ViewBinder<T extends cn.com.lanlenor.nfc.ui.activity.FindPassWordActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        target.container = finder.castView((View) finder.findRequiredView(source, 2131689701, "field 'mContiner'"), 2131689701, "field 'mContiner'");
    }

    @Override public void unbind(T target) {
        target.container = null;
    }
}
