/*
 * Fetches the super coach index. It builds a request with method 0 on path supercoach/index and
 * hands it to a lazily created SuperCoachCache shared by the whole process. A null callback skips
 * the request entirely, and the cache keeps the context from the first call that creates it.
 */
package com.quameto.b.supercoach;

import android.content.Context;

import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.BaseRequest;

public class SuperCoachApi {

    private static BaseNetworkModel<CoachIndex, BaseRequest> cache;

    public static BaseNetworkModel<CoachIndex, BaseRequest> getCache(Context context) {
        if (cache == null) {
            cache = new SuperCoachCache(context);
        }
        return cache;
    }

    public static void fetchIndex(Context context, ResponseCallback<CoachIndex> callback) {
        if (callback != null) {
            BaseRequest request = new SuperCoachRequest(context);
            request.setTailUrl("supercoach/index");
            request.setMethod(0);
            getCache(context).request(request, callback);
        }
    }
}
