/*
 * Builds the parameters anew on each getModelClass call. It reads the fragment's mUserId, mOrderId
 * and mKemuType at that moment, and adds a status fixed by the constructor flag.
 */
package com.quameto.ui.fragment;

import java.util.HashMap;
import java.util.Map;

import com.quameto.b.request2.BaseRequest;

/**
 * URL parameters for reporting a pass or fail result for an order.
 */
class BaoGaoResultParams extends BaseRequest {
    final BaoGaoResultFragment fragment;
    final boolean bPassExam;

    BaoGaoResultParams(BaoGaoResultFragment fragment, boolean bPassExam) {
        this.fragment = fragment;
        this.bPassExam = bPassExam;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", fragment.mUserId);
        params.put("orderid", fragment.mOrderId);
        params.put("kemu", String.valueOf(fragment.mKemuType));
        // true gives "5" and false gives "6"; for example, kemu 4 with a fail sends kemu=4 and
        // status=6.
        params.put("status", bPassExam ? "5" : "6");
        return params;
    }
}
