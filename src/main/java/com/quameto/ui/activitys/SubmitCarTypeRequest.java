/*
 * Request that builds the POST form for one wished car. The user's name, phone and gender come
 * from the activity fields, the brand, series and type come from the given SubmitCarTypeInfo, and
 * the device IMEI is added as well.
 */
package com.quameto.ui.activitys;

import com.dortefen.android.lib.commons.DensityUtil;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * One wished car with the user's name, phone and gender; values are read when the request is built.
 */
class SubmitCarTypeRequest extends BaseRequest {
    final BuyCarWishActivity activity;
    final SubmitCarTypeInfo info;

    SubmitCarTypeRequest(BuyCarWishActivity activity, SubmitCarTypeInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public Map<String, String> getPostParams() {
        // A fresh map is built on each call, so edits made to the activity fields after
        // construction still reach the request.
        Map<String, String> postparams = new HashMap<String, String>();
        postparams.put("name", activity.userName);
        postparams.put("phone", activity.telephone);
        postparams.put("sex", activity.genders);
        // Each car level (brand, series, type) is sent twice, once as an id key and once as a
        // display-name key.
        postparams.put("pinpaiid", info.carBrandId);
        postparams.put("pinpai", info.carBrandName);
        postparams.put("chexiid", info.carSeriesId);
        postparams.put("chexi", info.carSeriesName);
        postparams.put("cartypeid", info.carTypeId);
        postparams.put("cartype", info.carTypeName);
        // The IMEI is looked up through DensityUtil with the activity's mContext every time the
        // params are built.
        postparams.put("imei", DensityUtil.getImei(activity.mContext));
        return postparams;
    }
}
