/*
 * Wires FindNetPointActivity's five view fields and two click handlers to its layout. bind looks
 * up each view by resource id, casts it into the matching field, and attaches debounced listeners
 * that forward taps to findByNearBy and findByDistrict. unbind nulls the five fields so the
 * activity stops holding those views.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 *找网点
 */
public class FindNetPointActivity$$ViewBinder<T extends cn.com.lanlenor.nfc.ui.activity.FindNetPointActivity> implements ViewBinder<T> {
    /**
     * findRequiredView throws when a view is absent, so every id used here must exist in the
     * layout; the quoted text only names the field or method in that error.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        target.nearbyIcon = finder.castView((View) finder.findRequiredView(source, 2131689675, "field 'iv_nearby'"), 2131689675, "field 'iv_nearby'");
        target.districtIcon = finder.castView((View) finder.findRequiredView(source, 2131689678, "field 'iv_district'"), 2131689678, "field 'iv_district'");
        target.nearbyText = finder.castView((View) finder.findRequiredView(source, 2131689674, "field 'tv_nearby'"), 2131689674, "field 'tv_nearby'");
        target.districtText = finder.castView((View) finder.findRequiredView(source, 2131689677, "field 'tv_district'"), 2131689677, "field 'tv_district'");
        target.netPointList = finder.castView((View) finder.findRequiredView(source, 2131689679, "field 'mLvNetPointInfo'"), 2131689679, "field 'mLvNetPointInfo'");
        ((View) finder.findRequiredView(source, 2131689673, "method 'findByNearBy'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // The debouncing listener drops a tap that arrives before the previous click
                    // has been handled, so a quick double tap opens one filter popup.
                    @Override public void doClick(
                            View p0
                    ) {
                        target.findByNearBy(p0);
                    }
                });
        ((View) finder.findRequiredView(source, 2131689676, "method 'findByDistrict'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.findByDistrict(p0);
                    }
                });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.nearbyIcon = null;
        target.districtIcon = null;
        target.nearbyText = null;
        target.districtText = null;
        target.netPointList = null;
    }
}
