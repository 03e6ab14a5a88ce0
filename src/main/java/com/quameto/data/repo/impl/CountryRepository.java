/*
 * Fetches the full country list with no parameters and leaves the reply to CountryCallback.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.CountryList;
import com.quameto.dao.ApiClientHolder;
import com.quameto.b.request.CountryRequest;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.ActionInfo;

public class CountryRepository implements CountryRequest {
    private Context context;

    public CountryRepository(Context context) {
        this.context = context;
    }

    /**
     * config is not read, so a null ActionInfo is accepted.
     */
    @Override
    public void request(ActionInfo config, ResponseCallback<CountryList> callback) {
        ApiClientHolder.getInstance(context).fetchCountryList(new CountryCallback(this, callback));
    }
}
