/*
 * Builds the query for the pl school list and sends it through ApiClientHolder. The reply goes
 * through PeilianListCallback to the caller. type is always "pl"; the other keys are added only
 * when the ConfigBean field is non-null.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.school.PeilianItemList;
import com.quameto.b.request.PeilianListRequest;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.ConfigBean;
import com.quameto.dao.ApiClientHolder;

import java.util.HashMap;
import java.util.Map;

public class PeilianListSource implements PeilianListRequest {

    private Context mContext;

    public PeilianListSource(Context context) {
        mContext = context;
    }

    @Override
    public void request(ConfigBean config, ResponseCallback<PeilianItemList> callback) {
        // For example, pageIndex "2", pageSize "20" and a null filterParams give {type=pl,
        // pageindex=2, pagesize=20}.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "pl");
        if (config.filterParams != null) {
            params.put("filterparams", config.filterParams);
        }
        if (config.pageIndex != null) {
            params.put("pageindex", config.pageIndex);
        }
        if (config.pageSize != null) {
            params.put("pagesize", config.pageSize);
        }

        ApiClientHolder.getInstance(mContext)
                .fetchSchoolList((HashMap)params, new PeilianListCallback(this, callback));
    }
}
