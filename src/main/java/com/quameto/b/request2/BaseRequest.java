/*
 * Base for request parameter objects. It holds a method code, an optional tail URL and POST
 * params, and it signs the URL built from getUrl and the query map returned by getModelClass.
 * Subclasses override these hooks to add query values, supply a default path or choose another
 * signing helper.
 */
package com.quameto.b.request2;

import android.text.TextUtils;

import com.quameto.util.AppUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest implements RequestParams, Serializable {
    private int method;

    private String tailUrl;

    private Map<String, String> postParams;

    /**
     * No URL params unless a subclass supplies them.
     */
    protected Map<String, String> getModelClass() {
        // A new map is returned on each call, so subclasses can add or remove entries on the map
        // they get from super.
        return new HashMap<String, String>();
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setPostParams(Map<String, String> params) {
        postParams = params;
    }

    @Override
    public Map<String, String> getPostParams() {
        return postParams;
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public String buildUrl() {
        return AppUtils.buildSignedApiRequest(getUrl(), getModelClass());
    }

    public String getUrl() {
        // A non-empty tail URL wins; otherwise the path comes from getDefaultUrl, which returns
        // null here.
        return TextUtils.isEmpty(tailUrl) ? getDefaultUrl() : tailUrl;
    }

    protected String getDefaultUrl() {
        return null;
    }

    public void setTailUrl(String tailUrl) {
        this.tailUrl = tailUrl;
    }

}
