/*
 * Network request for a BaoGuoRenList sent with SurePassParams; BaseNetworkModel parses the server
 * reply into ApiBaoGuo, the class returned below, and hands the result to the caller's callback.
 */
package com.quameto.b.request;

import android.content.Context;

import com.quameto.bean.ApiBaoGuo;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.b.request2.SurePassParams;

public class BaoguoRenRequest extends BaseNetworkModel<BaoGuoRenList, SurePassParams> {

    public BaoguoRenRequest(Context context) {
        super(context);
    }

    @Override
    protected Class<ApiBaoGuo> getModelClass() {
        return ApiBaoGuo.class;
    }

}
