/*
 * GET request whose headers are the caller's extra map combined with the base GsonRequest headers
 * (stat parameters and cookie).
 */
package com.quameto.network;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.Map;

class GetHeaderGsonRequest extends GsonRequest {

    final RequestManager manager;
    final Map extraHeaders;

    GetHeaderGsonRequest(RequestManager manager, String url, Class clazz, Listener listener,
            ErrorListener errorListener, String cookie, Map extraHeaders) {
        super(url, clazz, listener, errorListener, cookie);
        this.manager = manager;
        this.extraHeaders = extraHeaders;
    }

    @Override
    public Map<String, String> getHeaders() {
        if (extraHeaders == null) {
            return super.getHeaders();
        } else {
            // The base headers are copied into the caller's own map. On a clash the base value
            // wins, and that map keeps the added entries after the call.
            extraHeaders.putAll(super.getHeaders());
            return extraHeaders;
        }
    }

}
