/*
 * Empty interface; OrderInfoAdapter acts on a handler only when it is a VoucherFragment.
 */
package cn.com.lanlenor.nfc.ui.adapter;

public interface OrderActionHandler {
}
