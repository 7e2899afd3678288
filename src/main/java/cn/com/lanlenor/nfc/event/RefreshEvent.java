package cn.com.lanlenor.nfc.event;

/**
 * Asks the main screen to refresh its title bar.
 */
public class RefreshEvent {
}
