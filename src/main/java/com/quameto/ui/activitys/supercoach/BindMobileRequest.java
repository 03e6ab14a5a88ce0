/*
 * Builds the POST parameters for requesting a code for a mobile number. It sends the number given
 * at construction together with the device IMEI read through the activity's context.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.b.request2.BaseRequest;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.HashMap;
import java.util.Map;

class BindMobileRequest extends BaseRequest {
    final BindCoachActivity activity;
    /**
     * Set once in the constructor, so each number needs its own request object.
     */
    final String mobile;

    BindMobileRequest(BindCoachActivity bindcoachactivity, String s) {
        activity = bindcoachactivity;
        mobile = s;
    }

    @Override
    protected Map<String, String> getModelClass() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("mobile", mobile);
        hashmap.put("imei", DensityUtil.getImei(activity.mContext));
        return hashmap;
    }
}
