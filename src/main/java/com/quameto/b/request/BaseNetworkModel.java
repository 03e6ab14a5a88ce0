/*
 * Base for network request models: request hands the parameters, the reply class from
 * getModelClass and the common post parameters to ApiClientHolder, and wraps the caller's callback
 * in a ResponseAdapter that turns the parsed reply into success or error calls.
 */
package com.quameto.b.request;

import android.content.Context;

import com.quameto.dao.ApiClientHolder;
import com.quameto.util.AppUtils;
import com.quameto.b.request2.RequestParams;

import java.util.Map;

public abstract class BaseNetworkModel<T, P extends RequestParams> implements Request<T, P> {
    private final String tag = "SimpleNetWorkModel";
    private final Context context;

    /**
     * Class the server reply is parsed into, which ResponseAdapter later reads as an ApiBase.
     */
    protected abstract Class getModelClass();

    public BaseNetworkModel(Context context) {
        this.context = context;
    }

    @Override
    public void request(P param, ResponseCallback<T> callback) {
        ApiClientHolder.getInstance(context).sendRequestWithParams(param, getModelClass(),
                new ResponseAdapter(this, callback), getPostParams());
    }

    /**
     * Extra parameters passed along with the request.
     */
    protected Map<String, String> getPostParams() {
        return AppUtils.getCommonParams(context);
    }
}
