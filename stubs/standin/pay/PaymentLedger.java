// Stand-in for the payment services (WeChat, pay page, phone bill, points): records payments that a test marks as made.
package standin.pay;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The only place where an order counts as paid. Nothing in the app or the stand-in backend marks a
 * payment: a test calls {@link #markPaid(String)} for the order it means to have paid, and every
 * other order stays unpaid.
 */
public final class PaymentLedger {

    private static final Set<String> PAID = Collections.synchronizedSet(new HashSet<String>());

    private PaymentLedger() {
    }

    /** Called by tests only. */
    public static void markPaid(String orderId) {
        PAID.add(orderId);
    }

    /** Forgets all payments: a fresh backend numbers its orders anew (Backend.start calls it). */
    public static void clear() {
        PAID.clear();
    }

    public static boolean isPaid(String orderId) {
        return orderId != null && PAID.contains(orderId);
    }
}
