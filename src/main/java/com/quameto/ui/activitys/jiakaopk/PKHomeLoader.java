/*
 * Network model for the PK home data; it only names PKHomeResponse, an ApiBase carrying a PKHome,
 * as the base model's reply class.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.content.Context;

import com.quameto.bean.jiakaopk.PKHome;
import com.quameto.b.request.BaseNetworkModel;

class PKHomeLoader extends BaseNetworkModel<PKHome, PKHomeRequest> {
    final PKHomeActivity activity;
    PKHomeLoader(PKHomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    protected Class getModelClass ()
    {
        return PKHomeResponse.class;
    }
}
