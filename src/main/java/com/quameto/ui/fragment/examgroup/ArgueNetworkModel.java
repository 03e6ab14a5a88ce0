/*
 * Network model for GroupArgueFragment: a BaseNetworkModel typed to take ListParams and return
 * TopicInfo, with the API type supplied through getModelClass.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.common.network.params.ListParams;
import com.quameto.mvp.model.CircleTopicApi;

/**
 * Loads a page of a debate topic; responses are parsed as CircleTopicApi.
 */
class ArgueNetworkModel extends BaseNetworkModel<TopicInfo, ListParams> {
    final GroupArgueFragment fragment;

    ArgueNetworkModel(GroupArgueFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected Class getModelClass() {
        return CircleTopicApi.class;
    }
}
