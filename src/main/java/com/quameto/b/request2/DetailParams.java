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
     * 班型 id 和驾校 id (服务端 action 的 extparam 带来); isFromBanner 为从报名广告位打开
     */
    public String infoid;

    public String jxid;

    public boolean isFromBanner;

    /**
     * 班型的优惠活动: type 为活动类型(0 无活动), prizename 为奖品, diffprice 为差价
     */
    public int type;

    public String prizename;

    public String diffprice;

    /**
     * 报名页显示的班型摘要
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
