/*
 * Two payAliOrder overloads against ServerAddressManager.PAY_HOM_PATH: the longer one POSTs the
 * order fields, the shorter one GETs the state of an order number. A caller creates the order
 * first, then checks it with the orderno from that answer.
 */
package com.video.xiaoai.server.api;

import com.ls.library.http.HttpClient;
import com.ls.library.http.JsonCallback;
import com.video.xiaoai.server.net.ServerAddressManager;

/**
 * Orders on the pay host. The first payAliOrder creates an order and answers {"orderno", "params"
 * (the H5 pay page), "order_status"}; the second checks an order and answers {"orderno",
 * "order_status"}: 0 unpaid, 2 or 3 failed, 4 to 6 paid.
 */
public class API_Pay {
    private static final API_Pay INSTANCE = new API_Pay();

    public static API_Pay ins() {
        return INSTANCE;
    }

    public void payAliOrder(String tag, int count, int payType, String productId, String subject, String body,
                            JsonCallback callback) {
        // count and payType go out as decimal strings, so 1 and 3 become "1" and "3"; the text
        // fields go as given.
        HttpClient.ins().post(tag, ServerAddressManager.PAY_HOM_PATH + "pay/order",
                ApiParams.of("count", String.valueOf(count), "pay_type", String.valueOf(payType),
                        "product_id", productId, "subject", subject, "body", body), callback);
    }

    public void payAliOrder(String tag, String orderNo, JsonCallback callback) {
        // A GET, unlike the POST that creates the order; only the order number is sent.
        HttpClient.ins().get(tag, ServerAddressManager.PAY_HOM_PATH + "pay/order/check",
                ApiParams.of("orderno", orderNo), callback);
    }
}
