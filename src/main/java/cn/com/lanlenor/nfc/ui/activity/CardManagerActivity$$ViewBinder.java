/*
 * ButterKnife binder that looks up the card list view and the empty-state image of
 * CardManagerActivity by id, casts them into the activity's listViewCard and ivNoCard fields, and
 * sets both fields back to null on unbind.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

public class CardManagerActivity$$ViewBinder<T extends CardManagerActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source; the quoted text only names
        // the field in that failure message.
        view = finder.findRequiredView(source, R.id.lv_card, "field 'mListViewCard'");
        target.listViewCard = finder.castView(view, R.id.lv_card, "field 'mListViewCard'");
        view = finder.findRequiredView(source, R.id.iv_no_card, "field 'mIvNoCard'");
        target.ivNoCard = finder.castView(view, R.id.iv_no_card, "field 'mIvNoCard'");
    }

    @Override public void unbind(T target) {
        target.listViewCard = null;
        target.ivNoCard = null;
    }
}
