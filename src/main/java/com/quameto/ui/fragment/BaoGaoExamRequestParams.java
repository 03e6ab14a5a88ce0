package com.quameto.ui.fragment;

import java.util.HashMap;
import java.util.Map;

import com.quameto.b.request2.BaseRequest;

/**
 * URL parameters for the exam report request, read from the fragment at send time.
 */
class BaoGaoExamRequestParams extends BaseRequest {
    final BaoGaoExamFragment fragment;

    BaoGaoExamRequestParams(BaoGaoExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", fragment.mUserId);
        params.put("type", "exam");
        // Subject type is sent as its decimal string, e.g. 1 becomes "1".
        params.put("kemu", String.valueOf(fragment.mKemuType));

        return params;
    }
}
