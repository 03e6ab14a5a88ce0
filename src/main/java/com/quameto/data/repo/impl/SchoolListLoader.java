/*
 * Builds the school list query and sends it, with SchoolListCallback handling the reply. The type
 * is fixed to "jx", and the query adds only those location, filter and paging values the config
 * actually sets.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.school.SchoolItemList;
import com.quameto.dao.ApiClientHolder;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request.SchoolListRequest;
import com.quameto.b.request2.ConfigBean;

import java.util.HashMap;
import java.util.Map;

public class SchoolListLoader implements SchoolListRequest {
    private Context context;

    public SchoolListLoader(Context context) {
        this.context = context;
    }

    @Override
    public void request(ConfigBean configBean, ResponseCallback<SchoolItemList> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "jx");

        // Each optional value is added only when non-null, so unset fields are absent from the map
        // rather than sent empty.
        if (configBean.latitude != null) {
            map.put("lat", configBean.latitude);
        }

        if (configBean.longitude != null) {
            map.put("lon", configBean.longitude);
        }

        if (configBean.filterParams != null) {
            map.put("filterparams", configBean.filterParams);
        }

        if (configBean.pageIndex != null) {
            map.put("pageindex", configBean.pageIndex);
        }

        if (configBean.pageSize != null) {
            map.put("pagesize", configBean.pageSize);
        }

        // The cast holds because the map was created as a HashMap above.
        ApiClientHolder.getInstance(context).fetchSchoolList((HashMap<String, String>) map, new SchoolListCallback(this, callback));

    }
}
