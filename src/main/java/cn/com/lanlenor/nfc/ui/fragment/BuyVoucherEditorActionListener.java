/*
 * Editor-action binding for the voucher-purchase screen that hands every keyboard action straight
 * to the fragment's onEditorAction and returns its boolean unchanged, so TextView sees the
 * fragment's own handled or unhandled answer.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

class BuyVoucherEditorActionListener implements TextView.OnEditorActionListener {
    final BuyVoucherFragment$$ViewBinder binder;
    final BuyVoucherFragment fragment;

    BuyVoucherEditorActionListener(BuyVoucherFragment$$ViewBinder binder, BuyVoucherFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return fragment.onEditorAction(textView, i, keyEvent);
    }
}
