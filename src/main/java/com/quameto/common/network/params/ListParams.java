package com.quameto.common.network.params;

import com.quameto.b.request2.VersionedRequest;

import java.util.Map;

/**
 * A page of a community list: the list's own parameters plus the source it is read for.
 * mRefresh tells a pull-to-refresh (first page again) from loading more.
 */
public abstract class ListParams extends VersionedRequest {

    public boolean mRefresh;

    protected abstract Map<String, String> buildParams();

    protected abstract String getSource();

    @Override
    protected Map<String, String> getModelClass() {
        // The base parameters come first and the list's own can replace them. source is put last,
        // so it always wins.
        Map<String, String> params = super.getModelClass();
        params.putAll(buildParams());
        params.put("source", getSource());
        return params;
    }
}
