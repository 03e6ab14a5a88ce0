package com.quameto.b.request2;

import java.util.HashMap;
import java.util.Map;

/**
 * GET request whose URL carries only the detail type; the id lives in the path.
 */
public class DetailParams extends BaseRequest {
    public static final String KEY_DETAIL_PARAMS = "detail_params";

    public String detailType;

    public long id;

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    protected Map<String, String> getModelClass() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", detailType);
        return map;
    }

    /**
     * Uses id as it is at call time, so set id first; id 42 with path "info" gives
     * "detail/42/info".
     */
    public void setDetailPath(String path) {
        setTailUrl("detail/" + id + "/" + path);
    }

    @Override
    public String toString() {
        return "DetailParams{" +
                "detailType='" + detailType + '\'' +
                ", id=" + id +
                '}';
    }
}
