package cn.com.lanlenor.nfc.event;

/**
 * Asks the order and trade query screens to load their lists again.
 */
public class QueryListRefreshEvent {
}
