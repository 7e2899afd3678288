package cn.com.lanlenor.nfc.event;

/**
 * Posted when a trial voucher has been activated; the card wallet reloads on its next start.
 */
public class ActivationSuccessEvent {
}
