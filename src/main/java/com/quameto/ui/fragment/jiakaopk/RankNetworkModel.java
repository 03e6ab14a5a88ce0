/*
 * Network model for RankFragment. It names RankResponse as its model class, so the base model
 * works with a response type that wraps PKRank.
 */
package com.quameto.ui.fragment.jiakaopk;

import android.content.Context;

import com.quameto.bean.jiakaopk.PKRank;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class RankNetworkModel extends BaseNetworkModel<PKRank, BaseRequest>
{
    final RankFragment fragment;

    RankNetworkModel(RankFragment rankfragment, Context context)
    {
        super(context);
        fragment = rankfragment;
    }

    @Override
    protected Class getModelClass()
    {
        return RankResponse.class;
    }
}
