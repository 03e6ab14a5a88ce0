/*
 * Network model for loading group info: the base class is typed on CircleGroupInfo with a plain
 * BaseRequest, while getModelClass returns ApiCircleGroupInfo as the model class handed to the
 * base.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.examgroup.ApiCircleGroupInfo;
import com.quameto.bean.examgroup.CircleGroupInfo;

class GroupInfoRequest extends BaseNetworkModel<CircleGroupInfo, BaseRequest> {

    final GroupMainNewActivity activity;

    GroupInfoRequest(GroupMainNewActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    protected Class getModelClass() {
        return ApiCircleGroupInfo.class;
    }

}
