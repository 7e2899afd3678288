/*
 * Connects the views of a TradeDetailActivity to its fields. bind looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's type, stores it, and attaches
 * click listeners to the refund and reload buttons. unbind clears the same ten fields.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.com.lanlenor.nfc.R;

public class TradeDetailActivity$$ViewBinder<T extends cn.com.lanlenor.nfc.ui.activity.TradeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.trade_time, "field 'mTradeTime'");
    target.tradeTime = finder.castView(view, R.id.trade_time, "field 'mTradeTime'");
    view = finder.findRequiredView(source, R.id.trade_money, "field 'mTradeMoney'");
    target.tradeMoney = finder.castView(view, R.id.trade_money, "field 'mTradeMoney'");
    view = finder.findRequiredView(source, R.id.trade_cardno, "field 'mTradeCardNo'");
    target.tradeCardNo = finder.castView(view, R.id.trade_cardno, "field 'mTradeCardNo'");
    view = finder.findRequiredView(source, R.id.trade_orderid, "field 'mTradeOrderId'");
    target.tradeOrderId = finder.castView(view, R.id.trade_orderid, "field 'mTradeOrderId'");
    view = finder.findRequiredView(source, R.id.trade_refund, "field 'mTradeRefund' and method 'goToRefund'");
    target.refundButton = finder.castView(view, R.id.trade_refund, "field 'mTradeRefund'");
    // The listener is built from this binder and the target, and the description string above
    // names goToRefund as the method tied to this button.
    view.setOnClickListener(
      new TradeDetailRefundClickListener(this, target));

    // The reload button is handled the same way, with its own listener class and goToReload named
    // in the description.
    view = finder.findRequiredView(source, R.id.trade_reload, "field 'mTradeReload' and method 'goToReload'");
    target.reloadButton = finder.castView(view, R.id.trade_reload, "field 'mTradeReload'");
    view.setOnClickListener(
      new TradeDetailReloadClickListener(this, target));

    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.order_money_from, "field 'orderMoneyFrom'");
    target.orderMoneyFrom = finder.castView(view, R.id.order_money_from, "field 'orderMoneyFrom'");
    view = finder.findRequiredView(source, R.id.order_money_status, "field 'orderMoneyStatus'");
    target.orderMoneyStatus = finder.castView(view, R.id.order_money_status, "field 'orderMoneyStatus'");
    view = finder.findRequiredView(source, R.id.money_from, "field 'moneyFrom'");
    target.moneyFrom = finder.castView(view, R.id.money_from, "field 'moneyFrom'");
  }

  @Override public void unbind(T target) {
    // Nulling each bound field drops the activity's references to its views; the click listeners
    // set in bind are left on the views.
    target.tradeTime = null;
    target.tradeMoney = null;
    target.tradeCardNo = null;
    target.tradeOrderId = null;
    target.refundButton = null;
    target.reloadButton = null;
    target.titleBar = null;
    target.orderMoneyFrom = null;
    target.orderMoneyStatus = null;
    target.moneyFrom = null;
  }
}
