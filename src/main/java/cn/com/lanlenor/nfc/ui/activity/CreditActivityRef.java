/*
 * Holds one CreditActivity reference, fixed at construction.
 */
package cn.com.lanlenor.nfc.ui.activity;

class CreditActivityRef {
    final CreditActivity activity;

    CreditActivityRef(CreditActivity activity) {
        this.activity = activity;
    }
}
