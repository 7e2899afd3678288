/*
 * Recomputes the payable amount whenever the payment option changes. Each option stores its own
 * mode code in payTypeMode, then shows either the full selectedAmount or that amount less a
 * discount in actualPayAmt.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.widget.RadioGroup;

import cn.com.lanlenor.nfc.R;

class BuyVoucherRadioListener implements RadioGroup.OnCheckedChangeListener {
    final BuyVoucherFragment fragment;

    BuyVoucherRadioListener(BuyVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.red_envelope_preferential:
                fragment.payTypeMode = "02";
                // This cut applies only above 10: 50 with a cut of 5 shows 45, while exactly 10
                // shows 10.
                if (fragment.selectedAmount > 10) {
                    fragment.actualPayAmt.setText((fragment.selectedAmount - fragment.redEnvelopeCutAmt) + "");
                } else {
                    fragment.actualPayAmt.setText(fragment.selectedAmount + "");
                }
                break;
            case R.id.rb_pay_type_recharge:
                fragment.payTypeMode = "00";
                fragment.actualPayAmt.setText(fragment.selectedAmount + "");
                break;
            case R.id.manjian_preferential:
                fragment.payTypeMode = "01";
                // The threshold is inclusive, so an amount equal to manjianThreshold already gets
                // manjianCutAmt taken off.
                if (fragment.selectedAmount >= fragment.manjianThreshold) {
                    fragment.actualPayAmt.setText((fragment.selectedAmount - fragment.manjianCutAmt) + "");
                } else {
                    fragment.actualPayAmt.setText(fragment.selectedAmount + "");
                }
                break;
            // An unknown id leaves both payTypeMode and the shown amount unchanged.
            default:
                break;
        }
    }
}
