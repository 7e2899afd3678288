package cn.com.lanlenor.nfc.bonus.card.list.callback;

/**
 * Told of the taps in the bonus point card lists.
 */
public interface BonusCardCallback {

    /**
     * The open lock of a bound card that is not yet a bonus point card was tapped.
     */
    void onChannelClick(String cardNo);

    /**
     * The delete button of a bonus point card was tapped.
     */
    void onCardClicked(String cardNo);
}
