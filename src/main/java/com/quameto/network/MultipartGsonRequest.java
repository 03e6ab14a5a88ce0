/*
 * POST request that also carries files. It exposes the files and its form fields through
 * MultipartParams, so MultipartHttpStack can send both in one multipart body, and GsonRequest
 * parses the response.
 */
package com.quameto.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultipartGsonRequest<T> extends GsonRequest<T> implements MultipartParams {

    private List<UploadFile> files = new ArrayList<UploadFile>();

    public MultipartGsonRequest(String url, Class<T> clazz, Listener<T> listener,
                                ErrorListener errorListener, Map<String, String> params,
                                List<UploadFile> files, String cookie) {
        super(url, clazz, listener, errorListener, params, cookie);
        this.files = files;
    }

    @Override
    public List<UploadFile> getFiles() {
        return files;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null if super.getParams() throws, and addMultipartEntity would then fail on the null map.
        Map<String, String> params = null;
        try {
            params = super.getParams();
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public String getBodyContentType() {
        // Null stops MultipartHttpStack from adding a Content-Type header, which leaves the
        // content type, with its boundary, to the multipart entity.
        return null;
    }

}
