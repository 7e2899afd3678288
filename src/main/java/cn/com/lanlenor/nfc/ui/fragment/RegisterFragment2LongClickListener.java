/*
 * Long-click listener for RegisterFragment2 that consumes every long press.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class RegisterFragment2LongClickListener implements View.OnLongClickListener {

    final RegisterFragment2 fragment;

    RegisterFragment2LongClickListener(RegisterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the press as handled, so the view's default long-press behaviour
        // never runs.
        return true;
    }
}
