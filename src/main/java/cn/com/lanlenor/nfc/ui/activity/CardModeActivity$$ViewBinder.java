/*
 * ButterKnife binder for CardModeActivity that finds the quick-window switch, the three read-mode
 * radio buttons and two text lines by id and stores them in the activity's fields. Clicks on all
 * three radio buttons go to the activity's single onClick, which tells them apart by view id.
 * unbind only clears the fields; the click listeners stay attached to the views.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.lanlenor.nfc.R;

public class CardModeActivity$$ViewBinder<T extends CardModeActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout; the quoted text only
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.st_quick_switch, "field 'stQuickSwitch'");
        target.stQuickSwitch = finder.castView(view, R.id.st_quick_switch, "field 'stQuickSwitch'");
        view = finder.findRequiredView(source, R.id.rb_tvty_card, "field 'cardRb' and method 'onClick'");
        target.cardRb = finder.castView(view, R.id.rb_tvty_card, "field 'cardRb'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_mobile_carrier, "field 'nfcsimRb' and method 'onClick'");
        target.nfcsimRb = finder.castView(view, R.id.rb_mobile_carrier, "field 'nfcsimRb'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_bluetooth, "field 'bluetoothRb' and method 'onClick'");
        target.bluetoothRb = finder.castView(view, R.id.rb_bluetooth, "field 'bluetoothRb'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_line_1, "field 'line1Tv'");
        target.line1Tv = finder.castView(view, R.id.tv_line_1, "field 'line1Tv'");
        view = finder.findRequiredView(source, R.id.tv_line_2, "field 'line2Tv'");
        target.line2Tv = finder.castView(view, R.id.tv_line_2, "field 'line2Tv'");
    }

    @Override public void unbind(T target) {
        target.stQuickSwitch = null;
        target.cardRb = null;
        target.nfcsimRb = null;
        target.bluetoothRb = null;
        target.line1Tv = null;
        target.line2Tv = null;
    }
}
