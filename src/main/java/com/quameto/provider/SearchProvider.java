/*
 * Holds one lazily created RankListLoader, built from the context passed on the first call.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.RankListSource;
import com.quameto.data.repo.impl.RankListLoader;

public class SearchProvider {
    private static RankListSource instance;

    public static RankListSource getInstance(Context ctx) {
        if (instance == null) {
            instance = new RankListLoader(ctx);
        }
        return instance;
    }
}
