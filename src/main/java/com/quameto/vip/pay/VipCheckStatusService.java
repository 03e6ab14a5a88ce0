/*
 * Asks the API whether a user is VIP. It sends the user id and IMEI from a VipCheckRequest as GET
 * parameters to vip/check, and passes the reply through VipCheckStatusCallback.
 */
package com.quameto.vip.pay;

import android.content.Context;

import com.quameto.bean.vip.ApiVIPCheckStatus;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.util.AppUtils;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request.VipStatusRequest;
import com.quameto.api.vip.VipCheckRequest;
import com.quameto.network.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class VipCheckStatusService implements VipStatusRequest {
    private Context context;

    public VipCheckStatusService(Context cxt) {
        context = cxt;
    }

    @Override
    public void request(VipCheckRequest checkRequest, ResponseCallback<VIPCheckStatus> callback) {
        // A fresh map per call, so parameters never leak between requests.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", checkRequest.getUserId());
        params.put("imei", checkRequest.getImei());

        // Uses the API base URL, not the pay base URL used by the cancel and channel services.
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildApiUrl("vip/check", context),
                ApiVIPCheckStatus.class, params,
                new VipCheckStatusCallback(this, callback));
    }
}
