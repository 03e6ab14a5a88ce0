/*
 * Fetches pay-order channel information with a GET to pay/payOrder on the pay base URL. The caller
 * builds the parameters, and the reply is routed through VipPayChannelCallback.
 */
package com.quameto.vip.pay;

import android.content.Context;

import com.quameto.bean.vip.ApiVIPGetPayChannelInfo;
import com.quameto.bean.vip.VIPGetPayChannelInfo;
import com.quameto.util.AppUtils;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request.VipPayChannelRequest;
import com.quameto.network.RequestManager;

import java.util.HashMap;

public class VipPayChannelService implements VipPayChannelRequest {
    private Context context;

    public VipPayChannelService(Context cxt) {
        context = cxt;
    }

    @Override
    public void request(HashMap<String, String> params, ResponseCallback<VIPGetPayChannelInfo> callback) {
        // The caller's map is passed through as given; this method adds no keys.
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildPayUrl("pay/payOrder", context),
                ApiVIPGetPayChannelInfo.class, params, new VipPayChannelCallback(this, callback));
    }
}
