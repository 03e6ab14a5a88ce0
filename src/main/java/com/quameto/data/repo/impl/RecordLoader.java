/*
 * Declares a BaseNetworkModel for records whose model class is ApiRecordInfoList, while its result
 * type parameter is RecordInfoList.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.examgroup.ApiRecordInfoList;
import com.quameto.bean.examgroup.RecordInfoList;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

public class RecordLoader extends BaseNetworkModel<RecordInfoList, BaseRequest> {
    public RecordLoader(Context context) {
        super(context);
    }

    @Override
    protected Class getModelClass() {
        return ApiRecordInfoList.class;
    }
}
