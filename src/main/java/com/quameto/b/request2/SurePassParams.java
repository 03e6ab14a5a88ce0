/*
 * Request on path baoguo/getsurepass whose query map holds kemu, converted to text, and userid.
 * The method stays at the base default unless setMethod is called.
 */
package com.quameto.b.request2;

import java.util.HashMap;
import java.util.Map;

public class SurePassParams extends BaseRequest {
    public int kemu_type;
    //当前页
    public int pageindex;
    //每一页数量
    public int pagesize;
    //用户userid
    public String userid;

    public SurePassParams(int kemu, String userId) {
        this.kemu_type = kemu;
        this.userid = userId;
        setTailUrl("baoguo/getsurepass");
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("kemu", kemu_type + "");
        params.put("userid", userid);
        return params;
    }
}
