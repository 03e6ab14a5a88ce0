/*
 * Logs a fixed warning on each successful Volley string response and ignores the body.
 */
package com.quameto.util;

import com.android.volley.Response;

/**
 * 接口点击上报监听
 */
final class ClickReportListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        Logger.logWarn("devtag", " acme click report");
    }

}
