/*
 * Orders voucher orders newest first, using the fragment's date formats. Orders are compared by
 * date, and only when the dates are equal by date and time parsed together.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import cn.com.lanlenor.nfc.model.OrderInfo;

import java.text.ParseException;
import java.util.Date;

class VoucherOrderComparator implements java.util.Comparator {

  final VoucherFragment fragment;

  VoucherOrderComparator(VoucherFragment fragment) {
    this.fragment = fragment;
  }

  public int compareOrders(OrderInfo chargeOrder, OrderInfo chargeOrder1) {
    try {
      Date d1 = fragment.dateFormat.parse(chargeOrder.orderDate);
      Date d2 = fragment.dateFormat.parse(chargeOrder1.orderDate);
      // Example: if the second order's date is later, timeDiff is positive and 1 is returned,
      // which places the first order after it.
      long timeDiff = d2.getTime() - d1.getTime();
      if (timeDiff == 0) {
        d1 = fragment.dateTimeFormat.parse(chargeOrder.orderDate + chargeOrder.orderTime);
        d2 = fragment.dateTimeFormat.parse(chargeOrder1.orderDate + chargeOrder1.orderTime);
        return (int) (d2.getTime() - d1.getTime());
      }
      return timeDiff > 0 ? 1 : -1;
    } catch (ParseException e) {
      // A date that cannot be parsed is printed, and the pair is then treated as equal.
      e.printStackTrace();
    }
    return 0;
  }

  @Override
  public int compare(Object o, Object o1) {
    return compareOrders((OrderInfo) o, (OrderInfo) o1);
  }
}
