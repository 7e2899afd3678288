/*
 * Fills the card number field of QueryTradeActivity with the text of a tapped suggestion, then
 * closes the suggestion popup.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

class TradeCardSuggestClickListener implements View.OnClickListener {

    final QueryTradeActivity activity;

    TradeCardSuggestClickListener(QueryTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a TextView, otherwise this cast throws ClassCastException.
        TextView name = (TextView)view;
        activity.editCardNo.setText(name.getText().toString());
        CharSequence etext = activity.editCardNo.getText();
        // Places the cursor after the last character so that further typing appends.
        if (etext instanceof Spannable) {
            Selection.setSelection((Spannable) etext, etext.length());
        }
        activity.popupWindow.dismiss();
    }
}
