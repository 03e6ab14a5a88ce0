/*
 * Request that carries id, pageindex and pagesize in its query and always reports method 0.
 * Subclasses start from this map and add or remove keys.
 */
package com.quameto.b.request2;

import java.util.HashMap;
import java.util.Map;

/**
 * Model for those request with param "id" and "pageindex" and "pagesize"
 *
 */
public class PagedIdParams extends BaseRequest {
    public String id;
    public int pageindex;
    public int pagesize;

    public PagedIdParams(String id, int pageindex, int pagesize) {
        this.id = id;
        this.pageindex = pageindex;
        this.pagesize = pagesize;
    }

    @Override
    protected Map<String, String> getModelClass() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageindex", pageindex + "");
        // String concatenation turns a null id into the text "null".
        map.put("id", id + "");
        map.put("pagesize", pagesize + "");
        return map;
    }

    @Override
    public int getMethod() {
        return 0;
    }
}
