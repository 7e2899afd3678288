package cn.com.lanlenor.nfc.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * A card number filled in by the screen stays grey; the first edit made after it turns the text
 * black again.
 */
class CardTextWatcher implements TextWatcher {

    final ActivationActivity activity;

    CardTextWatcher(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // fillCardNumber sets the flag just before its own setText, which arrives here first.
        if (activity.ignoreTextChange) {
            activity.ignoreTextChange = false;
        } else {
            activity.etCard.setTextColor(Color.BLACK);
        }
    }
}
