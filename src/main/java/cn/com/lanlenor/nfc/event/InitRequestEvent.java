package cn.com.lanlenor.nfc.event;

/**
 * Asks the main screen to load the app init data again.
 */
public class InitRequestEvent {
}
