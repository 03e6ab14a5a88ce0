/*
 * Request that sends the locally stored user profile to the user service. getModelClass reads each
 * value from UserPrefs or the device IMEI at call time, and buildUrl joins that map onto the
 * saveuser address.
 */
package com.quameto.api.user;

import android.content.Context;

import com.quameto.b.request2.BaseRequest;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.RequestManager;
import com.quameto.util.AppUtils;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class SaveUserRequest extends BaseRequest {
    private Context mContext;

    /**
     * The context is kept for the life of the request and is used for every preference and IMEI
     * lookup.
     */
    public SaveUserRequest(Context context) {
        mContext = context;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> tModelMap = new HashMap<String, String>();
        tModelMap.put("uid", UserPrefs.getUserId(mContext));
        tModelMap.put("realmobile", UserPrefs.getMobile(mContext));
        tModelMap.put("name", UserPrefs.getUserName(mContext));
        // Concatenating with an empty string turns the age into text, for example 25 becomes "25";
        // sex a few lines below is handled the same way.
        tModelMap.put("age", "" + UserPrefs.getUserAge(mContext));
        tModelMap.put("cityid", UserPrefs.getCityId(mContext));
        tModelMap.put("face", UserPrefs.getUserFace(mContext));
        tModelMap.put("imei", DensityUtil.getImei(mContext));
        tModelMap.put("jxid", UserPrefs.getSchoolId(mContext));
        tModelMap.put("realname", UserPrefs.getRealName(mContext));
        tModelMap.put("proid", UserPrefs.getProId(mContext));
        tModelMap.put("sex", "" + UserPrefs.getUserSex(mContext));
        return tModelMap;
    }

    @Override
    public String buildUrl() {
        // The user service's saveuser on the configured server; the fields are appended by
        // RequestManager, so this request is not signed like SyncUserRequest.
        return RequestManager.appendParams(AppUtils.buildUserApiUrl("saveuser?mobile=android"), getModelClass());
    }
}
