/*
 * Receives payment results on the thread that created it and copies them into the fragment's
 * voucherEvent. It then asks the fragment to request data again.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.os.Handler;
import android.os.Message;

import cn.com.lanlenor.nfc.model.VoucherEvent;

class PayVoucherFragmentHandler
  extends Handler
{
  final PayVoucherFragment fragment;

  PayVoucherFragmentHandler(PayVoucherFragment fragment)
  {
    // The no-argument Handler constructor binds to the looper of the constructing thread, which is
    // where handleMessage runs.
    super();
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    VoucherEvent event = (VoucherEvent)message.obj;
    // Only retCode, orderId and orderDate are copied across; retMsg, amt and card are left as they
    // were.
    this.fragment.voucherEvent.retCode = event.retCode;
    this.fragment.voucherEvent.orderId = event.orderId;
    this.fragment.voucherEvent.orderDate = event.orderDate;
    this.fragment.requestData(2, true);
  }
}
