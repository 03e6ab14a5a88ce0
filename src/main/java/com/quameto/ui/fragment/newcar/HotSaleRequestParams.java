/*
 * Signed request whose parameters are "l" set to the car-type group string, for example
 * "1,2,3,4,5,6" or "8", and "o" fixed at "2".
 */
package com.quameto.ui.fragment.newcar;

import com.quameto.b.request2.ParamSignedRequest;

import java.util.HashMap;
import java.util.Map;

class HotSaleRequestParams extends ParamSignedRequest {
    final HotSaleFragment hotSaleFragment;
    final String param;

    HotSaleRequestParams(HotSaleFragment hotSaleFragment, String param) {
        this.hotSaleFragment = hotSaleFragment;
        this.param = param;
    }

    @Override
    protected Map<String, String> getModelClass() {
        // Sized for the two entries put below.
        Map<String, String> map = new HashMap<String, String>(2);
        map.put("l", param);
        map.put("o", "2");
        return map;
    }
}
