/*
 * Requests VIP prices with a GET to vip/price on the API base URL, sending the caller's parameters
 * unchanged and handling the reply with VipPriceCallback.
 */
package com.quameto.vip.pay;

import android.content.Context;

import com.quameto.bean.vip.ApiVIPGetPrice;
import com.quameto.bean.vip.VIPGetPrice;
import com.quameto.util.AppUtils;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request.VipPriceRequest;
import com.quameto.network.RequestManager;

import java.util.HashMap;

public class VipPriceService implements VipPriceRequest {
    private Context context;

    public VipPriceService(Context cxt) {
        context = cxt;
    }

    @Override
    public void request(HashMap<String, String> params, ResponseCallback<VIPGetPrice> callback){
        new HashMap<String, String>();
        // The params argument is what gets sent, and the callback is wrapped so that only a code 0
        // reply reaches finishUpdate.
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildApiUrl("vip/price", context),
                ApiVIPGetPrice.class, params, new VipPriceCallback(this, callback));
    }
}
