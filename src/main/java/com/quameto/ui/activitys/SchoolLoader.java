/*
 * Network model used by the school-setting screen; the base class does the request work and this
 * subclass names ApiBase as its model class.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class SchoolLoader extends BaseNetworkModel<ApiBase, BaseRequest> {
    private final SetSchoolActivity activity;

    SchoolLoader(SetSchoolActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}
