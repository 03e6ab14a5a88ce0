/*
 * Request for the fixed user/synch path that gathers device and account identifiers into a map and
 * passes it with that path to AppUtils.buildSignedForumRequest.
 */
package com.quameto.api.user;

import android.content.Context;

import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;
import com.quameto.dao.database.UserPrefs;
import com.dortefen.android.lib.commons.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class SyncUserRequest extends BaseRequest {
    private Context mContext;

    public SyncUserRequest(Context context) {
        mContext = context;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> tModelMap = new HashMap<String, String>();
        tModelMap.put("imei", DensityUtil.getImei(mContext));
        tModelMap.put("userid", AccountManager.getInstance(mContext).getUserId());
        // productid is always the constant 21, sent as text.
        tModelMap.put("productid", String.valueOf(21));
        tModelMap.put("cityid", UserPrefs.getCityId(mContext));
        // jxid is always present: it holds the saved school id when a school is selected and "-1"
        // otherwise.
        if (UserPrefs.isSchoolSelected(mContext)) {
            tModelMap.put("jxid", UserPrefs.getSchoolId(mContext));
        } else {
            tModelMap.put("jxid", "-1");
        }
        return tModelMap;
    }

    @Override
    public String buildUrl() {
        return AppUtils.buildSignedForumRequest(getUrl(), getModelClass());
    }

    /**
     * The path is fixed here instead of coming from a tail URL.
     */
    @Override
    public String getUrl() {
        return "user/synch";
    }
}
