package cn.com.lanlenor.nfc.cmpay;

import cn.com.lanlenor.nfc.model.CardOrderInfo;

/**
 * Told which order row was tapped in the order list.
 */
public interface CmPayHandler {

    /**
     * isOpt is "0" for the order states 1, 8, 12, 15 and 21 and "1" for any other; optState is the
     * state's label as the list shows it.
     */
    void onOrderSelected(CardOrderInfo order, String isOpt, String optState);
}
