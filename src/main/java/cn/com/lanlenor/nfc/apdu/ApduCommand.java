/*
 * Base for a card operation that a channel runs, plus status checks on raw responses. A response
 * passes when its status word is 0x9000 or its first status byte is 0x61. checkStatus throws with
 * a hex dump of the response otherwise, and isSuccess returns the same test as a boolean.
 */
package cn.com.lanlenor.nfc.apdu;

import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.exception.RepairException;
import cn.com.lanlenor.nfc.exception.CardReadException;
import cn.com.lanlenor.nfc.utils.HexUtils;

public abstract class ApduCommand {

    //返回处理过后的业务结果
    public abstract ApduResult run(CardChannel channel) throws BusinessException, CardReadException, RepairException;

    protected void checkStatus(byte[] response) throws Exception {
        if (HexUtils.getStatusWord(response) != 0x9000&&HexUtils.getSw1(response)!=0x61) {
            throw new Exception(HexUtils.bytesToHexString(response));
        }
    }

    protected boolean isSuccess(byte[] response) {
        boolean success = (HexUtils.getStatusWord(response) == 0x9000||HexUtils.getSw1(response)==0x61) ? true : false;
        return success;
    }
}
