/*
 * Requests coaches through the school list endpoint. It fixes type to "jl", adds the filter, page
 * index and page size from ConfigBean, and leaves the reply to CoachListCallback.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.school.CoachItemList;
import com.quameto.dao.ApiClientHolder;
import com.quameto.b.request.CoachListRequest;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.ConfigBean;

import java.util.HashMap;
import java.util.Map;

public class CoachListRepository implements CoachListRequest {
	private Context context;

	public CoachListRepository(Context context) {
		this.context = context;
	}

	@Override
	public void request(ConfigBean config, ResponseCallback<CoachItemList> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "jl");

		// Optional fields are sent only when set, so a null pageSize leaves that parameter out
		// instead of sending null.
		if (config.filterParams != null) {
			params.put("filterparams", config.filterParams);
		}

		if (config.pageIndex != null) {
			params.put("pageindex", config.pageIndex);
		}
		if (config.pageSize != null) {
			params.put("pagesize", config.pageSize);
		}
		ApiClientHolder.getInstance(context).fetchSchoolList((HashMap<String, String>) params,
			new CoachListCallback(this, callback));
	}

}
