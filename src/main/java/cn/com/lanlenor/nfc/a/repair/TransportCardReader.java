/*
 * Reads a transport card in two stages. It first runs CardChecker on the same channel, which may
 * throw, and then reads records 1 to 10. Each record whose card id is not all zeros or all FF
 * becomes a TransportCard. The fields are taken at fixed byte offsets, and the checked card number
 * is attached to each entry. The list and the checker's figures are returned together in a
 * ReadCardResponse.
 */
package cn.com.lanlenor.nfc.a.repair;

import cn.com.lanlenor.nfc.apdu.ApduCommand;
import cn.com.lanlenor.nfc.apdu.ApduResult;
import cn.com.lanlenor.nfc.apdu.CardChannel;
import cn.com.lanlenor.nfc.exception.BusinessException;
import cn.com.lanlenor.nfc.model.TransportCard;
import cn.com.lanlenor.nfc.utils.HexUtils;
import cn.com.lanlenor.nfc.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: TransportCardReader
 * Description:
 * 读交通卡执行器，
 * 读卡流程：
 * 1.检测卡片，{@link CardChecker}
 * 2.连续读取10条记录，
 */
public class TransportCardReader extends ApduCommand {

    private String toDecimalString(int amount) {
        return String.valueOf(amount);
    }

    /*
    * 构造读取第recordNo号记录的指令
    * */
    private String buildRecordCommand(int recordNo) {
        // For record 3 this is the hex of 00 B2 03 C4 17. recordNo is cast to a byte, so values
        // above 255 wrap.
        byte[] b = new byte[]{0x00, (byte) 0xB2, (byte) recordNo, (byte) 0xC4, 0x17};
        return HexUtils.bytesToHexString(b);
    }


    /*
    * 提取卡类型
    * */
    private String getCardType(byte[] record) {
        return String.valueOf(HexUtils.bytesToIntRange(record, 0, 2));
    }

    /*
    * 提取押金
    * */
    private String getDeposit(byte[] record) {
        return String.valueOf(HexUtils.bytesToIntRange(record, 2, 3));
    }

    /*
    * 提取卡状态
    * */
    private String getCardState(byte[] record) {
        // State byte 9 equal to 0x06 or 0x09 gives "2", and any other value gives "1".
        return record[9] == (byte) 0x06 || record[9] == (byte) 0x09 ? "2" : "1";
    }

    /*
    * 提取物理序号
    * */
    private String getCardPhysicalId(byte[] record) {
        return HexUtils.bytesToHex(record, 10, 6);
    }

    /*
    * 提取卡号
    * */
    private String getCardId(byte[] record) {
        // Bytes 16 to 19 as eight hex digits. The loop compares this string with "00000000" and
        // "FFFFFFFF".
        return String.format("%02X%02X%02X%02X", record[16], record[17], record[18], record[19]);
    }

    /*
    * 提取接触序号
    * */
    private String getCardSequence(byte[] record) {
        return String.format("%02X%02X%02X", record[20], record[21], record[22]);
    }

    @Override
    public ApduResult run(CardChannel channel) throws BusinessException {
        return this.readTransportCard(channel);
    }

    /**
     * 读取交通卡的过程分为2步：
     * <li> 检测卡片，</li>
     * <li> 连续读取10条记录，</li>
     *
     * @param channel NFC卡通道对象
     * @return 交通卡总余额和交通卡信息集合组装成的对象
     * @throws BusinessException 检测卡片或读取记录失败时抛出
     */
    public ReadCardResponse readTransportCard(CardChannel channel) throws BusinessException {
        // The cast assumes CardChecker.run returns a CheckCardResponse. Any failure of the check
        // propagates before any record is read.
        CheckCardResponse check = (CheckCardResponse) new CardChecker().run(channel);
        String cardNo = check.getCardNo();
        // The local names are crossed, but the constructor call at the end receives them in an
        // order that puts each CheckCardResponse value into the ReadCardResponse field of the same
        // name. The overdraft value goes into both overdraft fields.
        String cardNum=check.getSumMoney();
        String overdraftBalance=check.getBalance();
        String sumMoney=check.getOverdraftBalance();
        String lastRechargeBalance=check.getOverdraftBalance();
        String balance=check.getLastRechargeBalance();

        List<TransportCard> transportCards = new ArrayList<>();
        byte[] tmp = null;

        // A failure on any of the ten records aborts the whole read with 14007 and discards
        // entries already built.
        for (int i = 1; i <= 10; i++) {

            try {
                String record = this.buildRecordCommand(i);
                tmp = channel.transceiveChecked(record);
                this.checkStatus(tmp);
            } catch (Exception e) {
                e.printStackTrace();
                throw new BusinessException(14007);
            }

            // Bytes 5 to 8 are the logical id, passed on in decimal.
            int logicalId = HexUtils.bytesToIntRange(tmp, 5, 4);
            // Records whose card id is all zeros or all FF are skipped, so the list can hold fewer
            // than ten entries.
            if (!(this.getCardId(tmp).equals("00000000") || this.getCardId(tmp).equals("FFFFFFFF"))) {
                TransportCard card = new TransportCard(
                        this.getCardId(tmp),
                        this.getCardSequence(tmp),
                        "0",
                        this.getCardType(tmp),
                        this.getCardState(tmp),
                        this.toDecimalString(logicalId),
                        this.getDeposit(tmp),
                        this.getCardPhysicalId(tmp),
                        cardNo);
                transportCards.add(card);
                LogUtils.logDebug("ApduExecutor", card.toString());
            }
        }

        LogUtils.logDebug("ApduExecutor", transportCards.toString());
        ReadCardResponse ret = new ReadCardResponse(true,overdraftBalance,cardNo,cardNum , transportCards, sumMoney, lastRechargeBalance,balance);
        return ret;
    }

}
