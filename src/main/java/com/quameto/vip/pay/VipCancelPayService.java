/*
 * Sends the cancel-payment GET for one order and hands the reply to VipCancelPayCallback. The
 * order id goes in the URL path, not in the parameters.
 */
package com.quameto.vip.pay;

import android.content.Context;

import com.quameto.bean.vip.ApiVIPCancelPay;
import com.quameto.util.AppUtils;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request.SimpleStringRequest;
import com.quameto.network.RequestManager;

import java.util.Collections;

/**
 * 取消支付
 */
public class VipCancelPayService implements SimpleStringRequest {
    private Context context;

    public VipCancelPayService(Context cxt) {
        context = cxt;
    }

    @Override
    public void request(String orderId, ResponseCallback<Void> callback) {
        // The path is built by concatenation, so order A1 gives pay/cancelpay/A1 on the pay base
        // URL, and no query parameters are sent.
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildPayUrl("pay/cancelpay/"+ orderId, context),
                ApiVIPCancelPay.class, Collections.EMPTY_MAP, new VipCancelPayCallback(this, callback));
    }
}
