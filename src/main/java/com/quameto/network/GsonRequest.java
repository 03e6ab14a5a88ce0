/*
 * Volley request that turns a JSON response body into an object of a given class with Gson and
 * hands it to a listener on success. One constructor makes a GET (Volley method 0). The other
 * makes a POST (method 1) whose form parameters come from getParams. Each getHeaders call adds the
 * app's stat parameters for the URL, plus a Cookie header when one exists, to a map that lives as
 * long as the request.
 */
package com.quameto.network;

import android.text.TextUtils;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.quameto.util.AppUtils;
import com.quameto.util.Logger;
import com.dortefen.android.lib.commons.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "UTF-8");
    private Listener<T> listener;
    private Gson gson;
    private Class<T> clazz;
    /**
     * Reused across getHeaders calls, so entries accumulate and later values replace earlier ones
     * with the same key.
     */
    private Map<String, String> headers = new HashMap();
    private Map<String, String> params;
    private String cookie;

    public GsonRequest(String url, Class<T> clazz, Listener<T> listener, ErrorListener errorListener, String cookie) {
        // Method 0 is Volley's GET. Only this constructor logs the URL.
        super(0, url, errorListener);
        this.cookie = cookie;
        LogUtil.info("GsonRequest", "url = " + url);
        init(clazz, listener);
    }

    public GsonRequest(String url, Class<T> clazz, Listener<T> listener, ErrorListener errorListener,
            Map<String, String> params, String cookie) {
        // Method 1 is Volley's POST. Volley form-encodes the params map as the body through
        // getParams.
        super(1, url, errorListener);
        this.cookie = cookie;
        init(clazz, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return this.params;
    }

    private void init(Class<T> clazz, Listener<T> listener) {
        gson = new Gson();
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(T response) {
        this.listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response gsonResponse;
        try {
            // Decodes the bytes with the charset named in the response headers. It also builds a
            // cache entry from those headers, so Volley can serve the parsed result from cache.
            gsonResponse = Response.success(this.gson.fromJson(new String(response.data, HttpHeaderParser.parseCharset(response.headers)), this.clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // A bad charset and malformed JSON both become a ParseError, which goes to the error
            // listener instead of the success listener.
            gsonResponse = Response.error(new ParseError(e));
        } catch (JsonSyntaxException syntaxException) {
            gsonResponse = Response.error(new ParseError(syntaxException));
        }
        return gsonResponse;
    }

    @Override
    public Map<String, String> getHeaders() {

        headers.putAll(AppUtils.buildStatParams(getUrl()));

        // A null or empty cookie adds no Cookie header.
        if (!TextUtils.isEmpty(cookie)) {
            headers.put("Cookie", cookie);
        }
        Logger.logWarn("morgan", "header=" + headers.keySet().toString());

        return headers;
    }
}
