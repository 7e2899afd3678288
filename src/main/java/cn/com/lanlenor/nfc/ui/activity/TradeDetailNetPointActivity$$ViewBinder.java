/*
 * Connects the views of a TradeDetailNetPointActivity to its seven fields. bind finds each
 * required id in source, casts the view to the field type and stores it; unbind sets the same
 * fields back to null. No click listener is attached here, since the refund button is wired in the
 * activity's initViews.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import cn.com.lanlenor.nfc.R;

public class TradeDetailNetPointActivity$$ViewBinder<T extends cn.com.lanlenor.nfc.ui.activity.TradeDetailNetPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trade_time, "field 'mTradeTime'");
    target.tradeTime = finder.castView(view, R.id.trade_time, "field 'mTradeTime'");
    view = finder.findRequiredView(source, R.id.trade_money, "field 'mTradeMoney'");
    target.tradeMoney = finder.castView(view, R.id.trade_money, "field 'mTradeMoney'");
    view = finder.findRequiredView(source, R.id.trade_cardno, "field 'mTradeCardNo'");
    target.tradeCardNo = finder.castView(view, R.id.trade_cardno, "field 'mTradeCardNo'");
    view = finder.findRequiredView(source, R.id.trade_orderid, "field 'mTradeOrderId'");
    target.tradeOrderId = finder.castView(view, R.id.trade_orderid, "field 'mTradeOrderId'");
    // trade_state and the two netpoint_ ids belong to this screen's layout. A missing one makes
    // findRequiredView fail with the description string in its message.
    view = finder.findRequiredView(source, R.id.trade_state, "field 'mTradeState'");
    target.tradeState = finder.castView(view, R.id.trade_state, "field 'mTradeState'");
    view = finder.findRequiredView(source, R.id.netpoint_money_from, "field 'moneyFrom'");
    target.moneyFrom = finder.castView(view, R.id.netpoint_money_from, "field 'moneyFrom'");
    view = finder.findRequiredView(source, R.id.netpoint_money_status, "field 'moneyStatus'");
    target.moneyStatus = finder.castView(view, R.id.netpoint_money_status, "field 'moneyStatus'");
  }

  @Override public void unbind(T target) {
    // Clearing each field drops the activity's references to the views.
    target.tradeTime = null;
    target.tradeMoney = null;
    target.tradeCardNo = null;
    target.tradeOrderId = null;
    target.tradeState = null;
    target.moneyFrom = null;
    target.moneyStatus = null;
  }
}
