package cn.com.lanlenor.nfc.event;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A step of the recharge payment. Type 1 carries the bundle for the next step; type 2 carries the
 * confirmed order (orderId, orderDate, amt, txnType) as text params.
 */
public class PaymentEvent {

    private int type;
    private Bundle bundle;
    private HashMap<String, String> params;

    public PaymentEvent(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public PaymentEvent(int type, Map<String, ?> params, String txnType) {
        this.type = type;
        this.params = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            this.params.put(entry.getKey(), value == null ? null : value.toString());
        }
        this.params.put("txnType", txnType);
    }

    public int getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
