/*
 * Binds BusinessFragment's views by id: four fields are looked up and cast into the target, and
 * three buttons get click listeners built from this binder and the target. findRequiredView fails
 * with the given description when an id is missing from the layout. unbind clears only the four
 * fields; the button listeners stay on their views.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

public class BusinessFragment$$ViewBinder<T extends BusinessFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    view = finder.findRequiredView(source, R.id.tv_news, "field 'mTvNews'");
    target.newsText = finder.castView(view, R.id.tv_news, "field 'mTvNews'");
    view = finder.findRequiredView(source, R.id.rl_news, "field 'mRlNews'");
    target.newsLayout = finder.castView(view, R.id.rl_news, "field 'mRlNews'");
    view = finder.findRequiredView(source, R.id.dynamic_grid, "field 'dynamic_grid'");
    target.dynamicGrid = finder.castView(view, R.id.dynamic_grid, "field 'dynamic_grid'");
    view = finder.findRequiredView(source, R.id.btn_news_close, "method 'onClick'");
    view.setOnClickListener(new BusinessFragmentHideNewsClick(this, target));
    view = finder.findRequiredView(source, R.id.btn_read_card, "method 'onClickReadCard'");
    view.setOnClickListener(new BusinessFragmentRefreshClick(this, target));
    view = finder.findRequiredView(source, R.id.btn_voucher, "method 'onClickVoucher'");
    view.setOnClickListener(new BusinessFragmentLoadClick(this, target));
  }

  /**
   * Nulling the fields drops the fragment's references to the view tree once the view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.slider = null;
    target.newsText = null;
    target.newsLayout = null;
    target.dynamicGrid = null;
  }
}
