package com.quameto.b.supercoach;

import android.content.Context;

import com.quameto.bean.supercoach.CoachIndex;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

/**
 * Network model for the super coach index. Responses are parsed as CoachIndexResult, the ApiBase
 * wrapper, while callbacks are typed on CoachIndex.
 */
final class SuperCoachCache extends BaseNetworkModel<CoachIndex, BaseRequest> {

    SuperCoachCache(Context context) {
        super(context);
    }

    @Override
    protected Class getModelClass() {
        return CoachIndexResult.class;
    }
}
