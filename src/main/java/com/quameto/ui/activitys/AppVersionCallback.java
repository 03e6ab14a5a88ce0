/*
 * Receives an app-version response and passes it to the home activity's update dialog. Both error
 * callbacks do nothing, so a failed check shows nothing to the user.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiAppVersion;
import com.quameto.b.request.ResponseCallback;

class AppVersionCallback implements ResponseCallback {

    final NewHomeActivity activity;

    AppVersionCallback(NewHomeActivity newhomeactivity)
    {
        activity = newhomeactivity;
    }

    public void onVersionReceived(ApiAppVersion apiappversion)
    {
        activity.showUpdateDialog(apiappversion);
    }

    @Override
    public void finishUpdate(Object obj)
    {
        // The cast assumes the request delivers an ApiAppVersion; any other payload type throws
        // ClassCastException here.
        onVersionReceived((ApiAppVersion)obj);
    }

    @Override
    public void onError(String s)
    {
    }

    @Override
    public void onError(VolleyError error)
    {
    }
}
