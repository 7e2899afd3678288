/*
 * Click listener that closes the activity hosting SelectVoucherFragment.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class SelectVoucherFragmentFirstFinishListener implements View.OnClickListener {

    final SelectVoucherFragment fragment;

    SelectVoucherFragmentFirstFinishListener(SelectVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // finish() ends the whole host activity, not just this fragment.
        fragment.getActivity().finish();
    }
}
