package cn.com.lanlenor.nfc.webjs;

/**
 * Receives the payment page's result through the JavaScript bridge named "thirdpay":
 * thirdpay.callback(code, message, amount, orderId, orderDate). Implementations mark callback
 * with @JavascriptInterface so the WebView exposes it.
 */
public interface JsPaymentInterface {

    void callback(String retCode, String retMsg, String amt, String orderId, String orderDate);
}
