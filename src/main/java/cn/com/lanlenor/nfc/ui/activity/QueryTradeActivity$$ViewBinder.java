/*
 * Connects the views of a QueryTradeActivity layout to its fields and attaches click listeners,
 * following ButterKnife's ViewBinder contract. bind looks up each view by resource id, casts it to
 * the field's type and, for five of the views, sets a listener built from this binder and the
 * target. unbind clears the same twelve fields that bind fills.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.ui.widget.ClearEditText;
import cn.com.lanlenor.nfc.ui.widget.TitleBar;

public class QueryTradeActivity$$ViewBinder<T extends QueryTradeActivity> implements ViewBinder<T> {
	/**
	 * Every lookup is required. findRequiredView fails with the description string in its message
	 * if the id is absent from source, and castView fails the same way if the view is not of the
	 * field's type, so a layout missing any of these ids cannot be bound.
	 */
	@Override public void bind(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ed_cardNo, "field 'editCardNo' and method 'clickCardNoEditView'");
		target.editCardNo = finder.castView(view, R.id.ed_cardNo, "field 'editCardNo'");
		// The local view variable is reused for each lookup, so each listener must be set right
		// after its own lookup and before view is reassigned.
		view.setOnClickListener(new TradeCardNoClickListener(this, target));
		view = finder.findRequiredView(source, R.id.btn_querybtn, "field 'btnOkQuery' and method 'clickQueryBtn'");
		target.btnOkQuery = finder.castView(view, R.id.btn_querybtn, "field 'btnOkQuery'");
		view.setOnClickListener(new TradeQueryClickListener(this, target));
		target.llContent = finder.castView(finder.findRequiredView(source, R.id.content_fragment, "field 'llContent'"), R.id.content_fragment, "field 'llContent'");
		target.llQueryBase = finder.castView(finder.findRequiredView(source, R.id.ll_query_base, "field 'llQueryBase'"), R.id.ll_query_base, "field 'llQueryBase'");
		view = finder.findRequiredView(source, R.id.tvNetPoint, "field 'netpoint_search_tv' and method 'netpointSearch'");
		target.netpoint_search_tv = finder.castView(view, R.id.tvNetPoint, "field 'netpoint_search_tv'");
		view.setOnClickListener(new TradeLoginClickListener(this, target));
		target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'"), R.id.titlebar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.iv_show_card, "field 'showCardIV' and method 'ShowCardNumber'");
		target.showCardIV = finder.castView(view, R.id.iv_show_card, "field 'showCardIV'");
		view.setOnClickListener(new TradeSubmitClickListener(this, target));
		target.netpointSearch = finder.castView(finder.findRequiredView(source, R.id.rlNetPoint, "field 'netpointSearch'"), R.id.rlNetPoint, "field 'netpointSearch'");
		view = finder.findRequiredView(source, R.id.tvPaySearch, "field 'paySearchTv' and method 'paySearchTv'");
		target.paySearchTv = finder.castView(view, R.id.tvPaySearch, "field 'paySearchTv'");
		view.setOnClickListener(new TradeResetClickListener(this, target));
		target.paySearchRl = finder.castView(finder.findRequiredView(source, R.id.rlPaySearch, "field 'paySearchRl'"), R.id.rlPaySearch, "field 'paySearchRl'");
		target.tvApp = finder.castView(finder.findRequiredView(source, R.id.tvApp, "field 'tvApp'"), R.id.tvApp, "field 'tvApp'");
		target.rlApp = finder.castView(finder.findRequiredView(source, R.id.rlApp, "field 'rlApp'"), R.id.rlApp, "field 'rlApp'");
	}

	/**
	 * Only the fields are cleared here; the click listeners set in bind stay on the views.
	 */
	@Override public void unbind(T target) {
		target.editCardNo = null;
		target.btnOkQuery = null;
		target.llContent = null;
		target.llQueryBase = null;
		target.netpoint_search_tv = null;
		target.titleBar = null;
		target.showCardIV = null;
		target.netpointSearch = null;
		target.paySearchTv = null;
		target.paySearchRl = null;
		target.tvApp = null;
		target.rlApp = null;
	}
}
