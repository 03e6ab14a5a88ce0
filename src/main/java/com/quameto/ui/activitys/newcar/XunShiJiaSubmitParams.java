/*
 * Builds the form fields for a test-drive submission. It reads the car name and car type from the
 * activity's TextViews, and the name and phone from the submitting thread. It also adds the brand,
 * device IMEI, city id and a fixed product id.
 */
package com.quameto.ui.activitys.newcar;

import com.dortefen.android.lib.commons.DensityUtil;
import android.widget.TextView;

import com.quameto.util.TextHelper;
import com.quameto.b.request2.BaseRequest;
import com.quameto.kmer.R;

import java.util.HashMap;
import java.util.Map;

class XunShiJiaSubmitParams extends BaseRequest {
    final XunShiJiaSubmitThread thread;

    XunShiJiaSubmitParams(XunShiJiaSubmitThread thread) {
        this.thread = thread;
    }

    @Override
    protected Map<String, String> getModelClass() {
        String carName = ((TextView) this.thread.activity.findViewById(R.id.car_name)).getText()
                .toString();
        String carType = ((TextView) this.thread.activity.findViewById(R.id.car_type)).getText()
                .toString();
        HashMap map = new HashMap();
        String type;
        // A query type of 1 sends type "2"; every other value, including 0, sends "1".
        if (1 == thread.activity.mQueryType)
            type = "2";
        else
            type = "1";
        map.put("type", type);
        map.put("chexi", carName);
        // A blank car type is left out of the map rather than sent empty.
        if (!TextHelper.isBlank(carType))
            map.put("cartype", carType);
        // The brand is sent only when the activity has a brandName.
        if (this.thread.activity.brandName != null)
            map.put("pinpai", this.thread.activity.brandName);
        map.put("imei", DensityUtil.getImei(this.thread.activity.mContext));
        map.put("name", this.thread.name);
        map.put("phone", this.thread.phone);
        map.put("city", thread.activity.mCity.getId());
        map.put("productid", "21");
        return map;
    }
}
