/*
 * Carries a success flag as the ApduResult that the card load task returns when it finishes.
 */
package cn.com.lanlenor.nfc.a.repair;

import cn.com.lanlenor.nfc.apdu.ApduResult;

public class CardLoadResult implements ApduResult {

    private boolean success;

    public CardLoadResult(boolean success) {
        this.success = success;
    }
}
