/*
 * Supplies the parameters of a share request as a string map built from the owning
 * BaoGaoShareFragment's user id, subject, car type and IMEI, read at call time.
 */
package com.quameto.ui.fragment;

import com.quameto.b.request2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class ShareRequest extends BaseRequest {
   final BaoGaoShareFragment shareFragment;


    ShareRequest(BaoGaoShareFragment baoGaoShareFragment) {
       shareFragment = baoGaoShareFragment;
    }

    @Override
    protected Map<String, String> getModelClass() {
        // A HashMap keeps no key order.
        Map<String, String> treeMap = new HashMap<>();
        treeMap.put("userid", shareFragment.mUserId);
        treeMap.put("kemu", shareFragment.mKemuType + "");
        treeMap.put("cartype", shareFragment.mCarType + "");
        treeMap.put("imei", shareFragment.mIMEI);
        return treeMap;
    }
}
