/*
 * Builds the POST fields for a drive or price submission each time getModelClass runs. It reads
 * the brand, series and model names, the query type and the city from the SubmitThread's activity,
 * and adds the name and phone held on the SubmitThread itself.
 */
package com.quameto.ui.activitys.driveandprice;

import com.dortefen.android.lib.commons.DensityUtil;
import com.quameto.b.request2.BaseRequest;
import com.quameto.util.TextHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 直接post参数而直接post请求的post参数类
 *
 */
class DriveAndPriceParams extends BaseRequest {
    final SubmitThread submitThread;

     /*package*/ DriveAndPriceParams(SubmitThread thread) {
        this.submitThread = thread;
    }

    @Override
    protected Map<String, String> getModelClass() {
        final String cartypeName = submitThread.activity.info.carTypeName;
        final String chexiName = submitThread.activity.info.carSeriesName;

        Map<String, String> postparams = new HashMap<String, String>();
        // An mQueryType of 1 sends type "2"; any other value, including 0, sends "1".
        postparams.put("type", submitThread.activity.mQueryType == 1 ? "2" : "1");
        // The series name is put even when null, because HashMap accepts null values.
        postparams.put("chexi", chexiName);
        // The model name is left out when blank. The brand is skipped only when null, so an empty
        // brand string is still sent.
        if (!TextHelper.isBlank(cartypeName)) {
            postparams.put("cartype", cartypeName);
        }
        if (submitThread.activity.info.carBrandName != null) {
            postparams.put("pinpai", submitThread.activity.info.carBrandName);
        }
        postparams.put("imei", DensityUtil.getImei(submitThread.activity.mContext));
        postparams.put("name", submitThread.userName);
        postparams.put("phone", submitThread.phone);
        postparams.put("city", submitThread.activity.mCity.getId());
        postparams.put("productid", "21");
        return postparams;
    }
}
