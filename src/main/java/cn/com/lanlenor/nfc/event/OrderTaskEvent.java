package cn.com.lanlenor.nfc.event;

/**
 * Hands a paid order to the recharge screen. Type 1 starts the recharge with the order's trans
 * token.
 */
public class OrderTaskEvent {

    private int type;
    private String orderId;
    private String orderDate;
    private String transToken;

    public OrderTaskEvent(int type, String orderId, String orderDate, String transToken) {
        this.type = type;
        this.orderId = orderId;
        this.orderDate = orderDate;
        this.transToken = transToken;
    }

    public int getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getTransToken() {
        return transToken;
    }
}
