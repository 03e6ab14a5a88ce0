package com.quameto.b.request2;

import java.util.HashMap;
import java.util.Map;

/**
 * A like of the item id; type tells what kind of item it is.
 */
public class LikeParams extends BaseRequest {
    public long id;

    public String type;

    @Override
    protected Map<String, String> getModelClass() {
        // id is sent as decimal text and type as it is, null if unset.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(id));
        map.put("type", type);
        return map;
    }
}
