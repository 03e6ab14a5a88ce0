/*
 * Paged id request that adds a hot value to the query, next to the id, pageindex and pagesize it
 * gets from PagedIdParams.
 */
package com.quameto.b.request2;

import java.util.Map;

public class HotListParams extends PagedIdParams {
    private String hot;

    public HotListParams(String hot, String id, int pageindex, int pagesize) {
        super(id, pageindex, pagesize);
        this.hot = hot;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> bundle = super.getModelClass();
        bundle.put("hot", hot);
        return bundle;
    }
}
