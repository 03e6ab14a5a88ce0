/*
 * Network model whose result type is NewCircleInfo; getModelClass reports ApiNewCircleInfo to the
 * base model. It also holds the GroupListFragment that created it.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.examgroup.ApiNewCircleInfo;
import com.quameto.bean.examgroup.NewCircleInfo;

class NewCircleInfoRequest extends BaseNetworkModel<NewCircleInfo, BaseRequest>
{
    @Override
    protected Class getModelClass()
    {
        return ApiNewCircleInfo.class;
    }
    
    NewCircleInfoRequest(GroupListFragment grouplistfragment, Context context)
    {
        super(context);
        fragment = grouplistfragment;
    }
    
    final GroupListFragment fragment;
}
