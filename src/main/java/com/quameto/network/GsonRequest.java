package com.quameto.network;

import android.text.TextUtils;

import com.android.a.a.j;
import com.android.a.a_2;
import com.android.a.n;
import com.android.a.p;
import com.android.a.r;
import com.android.a.w;
import com.android.a.x;
import com.android.a.y;
import com.google.b.ag;
import com.google.b.k;
import com.quameto.util.AppUtils;
import com.quameto.util.Logger;
import com.dortefen.android.lib.commons.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request whose response body is parsed by Gson into clazz and passed to the listener.
 */
public class GsonRequest<T> extends r<T> {

    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "UTF-8");
    private y<T> listener;
    private k gson;
    private Class<T> clazz;
    private Map<String, String> headers = new HashMap();
    private Map<String, String> params;
    private String cookie;

    /**
     * Method code 0 is used by RequestManager for GET; this request carries no body params.
     */
    public GsonRequest(String url, Class<T> clazz, y<T> listener, x errorListener, String cookie) {
        super(0, url, errorListener);
        this.cookie = cookie;
        LogUtils.logInfo("GsonRequest", "url = " + url);
        init(clazz, listener);
    }

    public GsonRequest(String url, Class<T> clazz, y<T> listener, x errorListener,
            Map<String, String> params, String cookie) {
        // Method code 1 is used by RequestManager for POST; params become the form body.
        super(1, url, errorListener);
        this.cookie = cookie;
        init(clazz, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> m() throws a_2 {
        return this.params;
    }

    private void init(Class<T> clazz, y<T> listener) {
        gson = new k();
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected void a(T response) {
        this.listener.a(response);
    }

    @Override
    protected w<T> a(n response) {
        w gsonResponse;
        try {
            // Decodes the body with the charset from the response headers before handing it to
            // Gson.
            gsonResponse = w.a(this.gson.a(new String(response.data, j.a(response.headers)), this.clazz),
                    j.a(response));
        } catch (UnsupportedEncodingException e) {
            // Encoding and JSON syntax failures are both returned as error responses, so the error
            // listener receives them.
            gsonResponse = w.a(new p(e));
        } catch (ag syntaxException) {
            gsonResponse = w.a(new p(syntaxException));
        }
        return gsonResponse;
    }

    @Override
    public Map<String, String> h() {

        headers.putAll(AppUtils.buildStatParams(c()));

        // The Cookie header is sent only when a non-empty cookie was given.
        if (!TextUtils.isEmpty(cookie)) {
            headers.put("Cookie", cookie);
        }
        Logger.logWarn("morgan", "header=" + headers.toString());

        return headers;
    }
}
