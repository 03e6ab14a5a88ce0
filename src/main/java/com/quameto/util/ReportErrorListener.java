/*
 * Volley error listener for click reports; it ignores every error, so a failed report has no
 * visible effect.
 */
package com.quameto.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 接口点击上报的错误处理
 */
final class ReportErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        
    }

}
