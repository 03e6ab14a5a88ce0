/*
 * Fetches the app version with no parameters. params is ignored, and the result arrives
 * asynchronously through AppVersionCallback, which passes it on to the caller's callback.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.ApiAppVersion;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.quameto.dao.ApiClientHolder;

public class AppVersionSource implements Request<ApiAppVersion, Void> {

    private Context mContext;

    public AppVersionSource(Context context) {
        mContext = context;
    }

    @Override
    public void request(Void params, ResponseCallback<ApiAppVersion> callback) {
        ApiClientHolder.getInstance(mContext).fetchAppVersion(new AppVersionCallback(this, callback));
    }
}
