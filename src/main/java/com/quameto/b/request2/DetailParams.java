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

    /**
     * Class type id and school id (from the server action's extparam); isFromBanner when opened
     * from the sign-up banner.
     */
    public String infoid;

    public String jxid;

    public boolean isFromBanner;

    /**
     * The class type's offer: type is its kind (0 none), prizename the prize, diffprice the price
     * difference.
     */
    public int type;

    public String prizename;

    public String diffprice;

    /**
     * The class type summary the sign-up page shows.
     */
    public String classType;

    public boolean isyouhui;

    public String carType;

    public String nomalprice;

    public String yhuiprice;

    public String jxname;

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
