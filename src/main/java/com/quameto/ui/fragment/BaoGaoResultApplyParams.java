/*
 * Builds a fresh parameter map on each getModelClass call. It reads the fragment's current
 * mUserId, mOrderId and mKemuType, and adds a status chosen by the flag given at construction.
 */
package com.quameto.ui.fragment;

import java.util.HashMap;
import java.util.Map;

import com.quameto.b.request2.BaseRequest;

/**
 * URL parameters for submitting a pass or fail result on an order.
 */
class BaoGaoResultApplyParams extends BaseRequest {
    final BaoGaoResultApplyFragment fragment;
    final boolean bPassExam;

    BaoGaoResultApplyParams(BaoGaoResultApplyFragment fragment, boolean bPassExam) {
        this.fragment = fragment;
        this.bPassExam = bPassExam;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", fragment.mUserId);
        params.put("orderid", fragment.mOrderId);
        params.put("kemu", String.valueOf(fragment.mKemuType));
        // A passed exam sends "5" and a failed one sends "6"; for example, new
        // BaoGaoResultApplyParams(f, false) yields status=6.
        params.put("status", bPassExam ? "5" : "6");

        return params;
    }

}
