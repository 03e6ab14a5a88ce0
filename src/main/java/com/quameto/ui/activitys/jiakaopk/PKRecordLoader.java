/*
 * Network model for the PK record list; it only names PKRecordResponse, an ApiBase carrying a
 * PKRecord, as the base model's reply class.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.content.Context;

import com.quameto.bean.jiakaopk.PKRecord;
import com.quameto.b.request.BaseNetworkModel;

class PKRecordLoader extends BaseNetworkModel<PKRecord, PKRecordRequest> {
    final PKRecordActivity activity;

    PKRecordLoader(PKRecordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    protected Class getModelClass ()
    {
        return PKRecordResponse.class;
    }
}
