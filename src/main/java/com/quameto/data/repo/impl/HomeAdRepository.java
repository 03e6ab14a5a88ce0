/*
 * Starts the home ad fetch and hands the caller's callback to HomeAdCallback; the Void input is
 * not read, so null is the expected argument.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.ApiHomeAD;
import com.quameto.dao.ApiClientHolder;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;

public class HomeAdRepository implements Request<ApiHomeAD, Void> {
    private Context context;

    public HomeAdRepository(Context context) {
        this.context = context;
    }

    @Override
    public void request(Void input,
                        ResponseCallback<ApiHomeAD> callback) {
        ApiClientHolder.getInstance(context)
                       .fetchHomeAd(new HomeAdCallback(this, callback));
    }
}
