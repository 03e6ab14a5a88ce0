/*
 * Network model for a VIP status check, tied to a VIPValidInfoActivity. It passes the context to
 * the BaseNetworkModel constructor and reports ApiVIPCheckStatus as its model class.
 */
package com.quameto.ui.activitys.vip;

import android.content.Context;

import com.quameto.bean.vip.ApiVIPCheckStatus;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.api.vip.VipCheckRequest;

class ValidInfoRequestTask extends BaseNetworkModel<VIPCheckStatus, VipCheckRequest> {

    final VIPValidInfoActivity activity;

    @Override
    protected Class getModelClass() {
        return ApiVIPCheckStatus.class;
    }

    ValidInfoRequestTask(VIPValidInfoActivity vipvalidinfoactivity, Context context) {
        super(context);
        activity = vipvalidinfoactivity;
    }
}
