/*
 * Requests one page of car brands for a country. It copies country id, page index and page size
 * from the ActionInfo into query parameters and leaves the reply to CarBrandCallback.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.CarBrandList;
import com.quameto.dao.ApiClientHolder;
import com.quameto.b.request.CarBrandRequest;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.ActionInfo;

import java.util.HashMap;
import java.util.Map;

public class CarBrandRepository implements CarBrandRequest {
	private Context context;

	public CarBrandRepository(Context context) {
		this.context = context;
	}

	/**
	 * config must not be null. Its values go in as given, null included, since HashMap accepts
	 * null values.
	 */
	@Override
	public void request(ActionInfo config, ResponseCallback<CarBrandList> callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("countryid", config.getCountryId());

		params.put("pageindex", config.getPageIndex());
		params.put("pagesize", config.getPageSize());
		// The cast holds because params was created as a HashMap.
		ApiClientHolder.getInstance(context).fetchCarBrands((HashMap<String, String>) params,
			new CarBrandCallback(this, callback));
	}
}
