/*
 * Declares a BaseNetworkModel for driver news that takes NewsListParams as input and returns
 * DriverNewsApi as its model class, while its result type parameter is DriverNewsContent.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.DriverNewsContent;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.NewsListParams;
import com.quameto.ui.activitys.DriverNewsApi;

public class DriverNewsLoader extends BaseNetworkModel<DriverNewsContent, NewsListParams> {

    public DriverNewsLoader(Context ctx) {
        super(ctx);
    }

    @Override
    protected Class getModelClass() {
        return DriverNewsApi.class;
    }

}
