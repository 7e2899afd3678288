/*
 * Bridges a WebView JavaScript payment result into the app. It packs the values into a
 * VoucherEvent and posts it through the fragment's handler.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.os.Message;
import android.webkit.JavascriptInterface;

import cn.com.lanlenor.nfc.model.VoucherEvent;
import cn.com.lanlenor.nfc.webjs.JsPaymentInterface;

class PayVoucherFragmentPaymentCallback
  implements JsPaymentInterface
{
  final PayVoucherFragment fragment;

  PayVoucherFragmentPaymentCallback(PayVoucherFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * WebView calls JavaScript interface methods on a background thread, so the event is sent as a
   * Message rather than touching the fragment here.
   */
  @JavascriptInterface
  @Override
  public void callback(String retCode, String retMsg, String amt, String orderId, String orderDate)
  {
    VoucherEvent event = new VoucherEvent();
    event.retCode = retCode;
    event.retMsg = retMsg;
    event.amt = amt;
    event.orderId = orderId;
    event.orderDate = orderDate;
    // The card is taken from the fragment's current voucherEvent, since the script does not supply
    // it.
    event.card = this.fragment.voucherEvent.card;
    // obtainMessage targets the fragment's handler, so sendToTarget queues the event for
    // PayVoucherFragmentHandler.handleMessage.
    Message message = this.fragment.handler.obtainMessage();
    message.obj = event;
    message.sendToTarget();
  }
}
