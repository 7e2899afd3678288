/*
 * Applies a query type picked from a list in QueryTradeActivity. It checks only the picked entry,
 * stores its value as tabType, may prefill the card number, shows the matching tab and closes the
 * card popup.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;

import cn.com.lanlenor.nfc.ui.adapter.OnInfoItemSelectedListener;

class TradeCardPickListener implements OnInfoItemSelectedListener {

    final QueryTradeActivity activity;

    TradeCardPickListener(QueryTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Unchecking every entry before checking the picked one leaves exactly one entry checked.
        for (int i = 0; i < activity.queryTypes.size(); i++) {
            activity.queryTypes.get(i).setChecked(false);
        }
        activity.queryTypes.get(position).setChecked(true);

        activity.tabType = Integer.valueOf(activity.queryTypes.get(position).getValue());
        // The field is prefilled from the first voucher event's card only when at least one event
        // exists and the field is empty, so text already typed is kept.
        if (activity.voucherEvents != null && activity.voucherEvents.size() > 0 &&
                TextUtils.isEmpty(activity.editCardNo.getText().toString())) {
            activity.editCardNo.setText(activity.voucherEvents.get(0).card);
            CharSequence etext = activity.editCardNo.getText();
            // Moves the cursor to the end of the prefilled text.
            if (etext instanceof Spannable) {
                Selection.setSelection((Spannable) etext, etext.length());
            }
        }
        activity.showTab(activity.tabType);
        // The popup is dismissed and the reference set to null only if it exists and is currently
        // showing.
        if (activity.cardPopup != null && activity.cardPopup.isShowing()) {
            activity.cardPopup.dismiss();
            activity.cardPopup = null;
        }
    }
}
