/*
 * Single entry point that builds Gson-parsed Volley requests and puts them on one queue backed by
 * MultipartHttpStack. Each send method wraps the caller's ResponseCallback in a pair of forwarding
 * listeners, attaches a cookie string describing the device, app and user, and enqueues the
 * request. sendRequest and sendRequestWithHeaders take a RequestParams object, sendGetRequest and
 * sendPostRequest take a URL and a map, and sendMultipartRequest also takes files.
 */
package com.quameto.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quameto.App;
import com.quameto.dao.database.UserPrefs;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.RequestParams;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestManager {

    private static RequestManager instance;
    private final RequestQueue queue;
    private final Context context;

    private RequestManager(Context context) {
        this.context = context;
        // The queue is created once here and shared by every request this manager sends.
        queue = Volley.newRequestQueue(this.context, new MultipartHttpStack());
    }

    public static RequestManager getInstance(Context paramContext) {
        if (instance == null) {
            // The shared instance is always built on App.getInstance(); the paramContext argument
            // is not used.
            instance = new RequestManager(App.getInstance());
        }
        return instance;
    }

    /**
     * Called on every send, so city and user id are read afresh each time. Entries are joined as
     * 'key=value; ' in HashMap order with a trailing separator, for example 'os=android; osv=10;
     * '.
     */
    private String buildCookie() {
        Map<String, String> map = new HashMap<String, String>();
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        // The value is wrapped in double quotes. A model X on Android 10 gives "X_android_10".
        String user_agent = "\"" + model + "_android_" + version + "\"";
        map.put("jxedtapp", "android");
        map.put("appId", "jxedtkm2");
        map.put("channel", DensityUtil.getChannel(this.context));
        map.put("os", "android");
        map.put("osv", version);
        map.put("cityid", UserPrefs.getCityId(this.context));
        map.put("pl_imei", DensityUtil.getImei(this.context));
        map.put("cversion", DensityUtil.getVersionName(context));
        map.put("productorid", "21");
        map.put("devices", model);
        map.put("userid", AccountManager.getInstance(this.context).getUserId());
        map.put("ua", user_agent);

        StringBuilder localStringBuilder = new StringBuilder();
        for (String key : map.keySet()) {
            localStringBuilder.append(key).append("=").append(map.get(key)).append("; ");
        }
        return localStringBuilder.toString();
    }

    /**
     * 给url添加参数
     */
    public static String appendParams(String url, Map<String, String> params) {
        // appendQueryParameter encodes each value and adds to any query already present, so
        // '/list' with page=2 becomes '/list?page=2'.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.toString();
    }

    public void addRequest(Request request) {
        LogUtil.info("VolleyUtil", "url = " + request.getCacheKey());
        queue.add(request);
    }

    /**
     * 通用接口请求，调用Gson解析
     */
    public <T, P extends RequestParams> void sendRequest(P params, Class<T> clazz,
            ResponseCallback<T> callback) {

        GsonRequest request = null;
        SuccessForwarder success = new SuccessForwarder(this, callback);
        ErrorForwarder error = new ErrorForwarder(this, callback);

        // Method 0 builds a GET from buildUrl. Method 1 builds a POST with getPostParams as the
        // form body.
        switch (params.getMethod()) {
            case 0:
                request = new GsonRequest<T>(params.buildUrl(), clazz, success, error, buildCookie());
                break;
            case 1:
                request = new GsonRequest<T>(params.buildUrl(), clazz, success, error,
                        params.getPostParams(), buildCookie());
                break;
        }
        addRequest(request);
    }

    /**
     * 通用接口请求，调用Gson解析【同sendRequest】,
     * 添加可配的Headers
     */
    public <T, P extends RequestParams> void sendRequestWithHeaders(P params, Class<T> clazz,
            ResponseCallback<T> callback, Map<String, String> headers) {

        GsonRequest request = null;
        MappedSuccessForwarder success = new MappedSuccessForwarder(this, callback);
        MappedErrorForwarder error = new MappedErrorForwarder(this, callback);

        // Same method choice as sendRequest, but these subclasses merge the caller's headers into
        // the request headers.
        switch (params.getMethod()) {
            case 0:
                request = new GetHeaderGsonRequest(this, params.buildUrl(), clazz, success, error,
                        buildCookie(), headers);
                break;
            case 1:
                request = new PostHeaderGsonRequest(this, params.buildUrl(), clazz, success, error,
                        params.getPostParams(), buildCookie(), headers);
                break;
        }
        addRequest(request);
    }

    public <T, P extends RequestParams> void sendMultipartRequest(P params, List<UploadFile> files,
            Class<T> clazz, ResponseCallback<T> callback) {
        MultipartGsonRequest<T> multipartRequest = new MultipartGsonRequest<T>(params.buildUrl(),
                clazz, new ListSuccessForwarder(this, callback), new ListErrorForwarder(this, callback),
                params.getPostParams(), files, buildCookie());
        // The timeout is Integer.MAX_VALUE ms with zero retries, so a slow upload is waited out
        // and never sent twice. The multiplier of 1 has no effect when there are no retries.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(Integer.MAX_VALUE, 0, 1f));
        // Added to the queue directly, so unlike addRequest nothing is logged.
        queue.add(multipartRequest);
    }

    /**
     * 请求GET,GsonRequest
     */
    public <T> void sendGetRequest(String url, Class<T> clazz,
            Map<String, String> params, ResponseCallback<T> callback) {
        // The params go into the URL as query parameters before the request is built.
        url = appendParams(url, params);
        GsonRequest<T> request = new GsonRequest<T>(url, clazz,
                new UrlSuccessForwarder(this, callback),
                new UrlErrorForwarder(this, callback),
                buildCookie());
        // The first try waits 15000 ms. The one retry waits 15000 + 15000 × 1 = 30000 ms, so a
        // request can take about 45 s before it fails.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
        queue.add(request);
    }

    /**
     * 请求POST,GsonRequest
     */
    public <T> void sendPostRequest(String url, Class<T> clazz,
            Map<String, String> params, ResponseCallback<T> callback) {
        // No retry policy is set here, so the request uses Volley's default.
        GsonRequest<T> request = new GsonRequest<T>(url, clazz,
                new ParamSuccessForwarder(this, callback),
                new ParamErrorForwarder(this, callback),
                params, buildCookie());

        addRequest(request);
    }

}
