/*
 * Applies a choice from the card-number popup: the tapped entry's text goes into the fragment's
 * card input, and the popup closes.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.TextView;

class BuyVoucherDropdownListener implements View.OnClickListener {
    final BuyVoucherFragment fragment;

    BuyVoucherDropdownListener(BuyVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TextView textView = (TextView) view;
        fragment.cardNoInput.setText(textView.getText().toString());
        // The flag is cleared before dismissing so the fragment's record of the popup matches its
        // real state.
        fragment.popupShowing = false;
        fragment.cardPopup.dismiss();
    }
}
