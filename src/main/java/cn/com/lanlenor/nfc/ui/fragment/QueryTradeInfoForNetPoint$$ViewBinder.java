/*
 * ButterKnife view binder. bind fetches the required view show_pay_info_list from the source and
 * casts it into the fragment's showTradeInfoList field, failing if the view is absent. unbind
 * clears that field to null.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

public class QueryTradeInfoForNetPoint$$ViewBinder<T extends QueryTradeInfoForNetPoint> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.show_pay_info_list, "field 'mShowTradeInfoList'");
        target.showTradeInfoList = finder.castView(view, R.id.show_pay_info_list, "field 'mShowTradeInfoList'");
    }

    @Override
    public void unbind(T target) {
        target.showTradeInfoList = null;
    }
}
