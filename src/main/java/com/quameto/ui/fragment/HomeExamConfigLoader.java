/*
 * Network model that loads HomeExamFragment's config as a string map, handing ApiBase to the base
 * model as the class of the response.
 */
package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

import java.util.Map;

/**
 *class HomeExamFragment的加载器类
 *
 */

class HomeExamConfigLoader extends BaseNetworkModel<Map<String,String>, BaseRequest> {
    final HomeExamFragment fragment;

    HomeExamConfigLoader(HomeExamFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}
