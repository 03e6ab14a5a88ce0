/*
 * Request for the vip/check path that carries a user id and IMEI given at construction;
 * getModelClass builds a new map from them on every call.
 */
package com.quameto.api.vip;

import android.content.Context;

import com.quameto.b.request2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class VipCheckRequest extends BaseRequest {

    private Context mContext;

    private String mStrUserId;
    private String mStrIMEI;

    /**
     * Null arguments are stored as they are and become null map values, which HashMap accepts.
     */
    public VipCheckRequest(Context context, String userId, String imei) {
        mContext = context;
        mStrUserId = userId;
        mStrIMEI = imei;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> tModelMap = new HashMap<>();
        tModelMap.put("userid", mStrUserId);
        tModelMap.put("imei", mStrIMEI);
        return tModelMap;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return "vip/check";
    }

    public String getUserId() {
        return mStrUserId;
    }

    public String getImei() {
        return mStrIMEI;
    }
}
