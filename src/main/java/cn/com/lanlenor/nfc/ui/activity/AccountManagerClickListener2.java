package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

/**
 * Forwards any click to onCardReadReady and ignores which view was clicked.
 */
class AccountManagerClickListener2 implements View.OnClickListener {

    final AccountManagerActivity activity;

    AccountManagerClickListener2(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCardReadReady();
    }
}
