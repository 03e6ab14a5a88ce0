/*
 * Builds the query for one page of pictures of a single picture type. The line and picture-type
 * ids come from the detail screen's mParams, and page and pageSize are read from its fields each
 * time the map is built.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.b.request2.ParamSignedRequest;

import java.util.HashMap;
import java.util.Map;

class CarPicDetailParams extends ParamSignedRequest {
    final CarPicDetail detail;

    CarPicDetailParams(CarPicDetail detail) {
        this.detail = detail;
    }

    @Override
    protected Map<String, String> getModelClass() {
        HashMap map = new HashMap();
        map.put("lineId", this.detail.mParams.getLineid());
        map.put("picTypeId", this.detail.mParams.getPicTypeId());
        map.put("page", this.detail.page + "");
        map.put("pageSize", this.detail.pageSize + "");
        return map;
    }
}
