/*
 * Chooses between two command flows for a card channel. A ShuashuaChannel always goes to
 * runLegacy. Any other channel first receives a fixed hex command, and runInterconnect handles the
 * card when the status word is 0x60 or 0x9000.
 */
package cn.com.lanlenor.nfc.apdu;

import android.util.Log;

import cn.com.lanlenor.nfc.utils.HexUtils;

public abstract class ApduExecutor extends ApduCommand {

    @Override
    public ApduResult run(CardChannel channel) {
        if (channel instanceof ShuashuaChannel) {
            return runLegacy(channel);
        } else {
            //仅限真实nfc设备走互联互通流程
            try {
                byte[] response1 = channel.transceive("00A4040008A000000632010105");
                if (HexUtils.getStatusWord(response1) == 0x60 || HexUtils.getStatusWord(response1) == 0x9000) {
                    Log.d("ApduExecutor", "开始走互联互通流程");
                    return runInterconnect(channel);
                }
                // These branches only log; control still falls through to runLegacy, as it does
                // when transceive throws.
                if (HexUtils.getStatusWord(response1) == 0x6283) {
                    Log.d("ApduExecutor", "您的卡片为黑名单卡，请换卡！");
                } else if (HexUtils.getStatusWord(response1) == 0x6284 || HexUtils.getStatusWord(response1) == 0x9300) {
                    Log.d("ApduExecutor", "卡片已被永久锁定，请换卡！");
                }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return runLegacy(channel);
        }
    }

    protected abstract ApduResult runLegacy(CardChannel channel);

    protected abstract ApduResult runInterconnect(CardChannel channel);


}
