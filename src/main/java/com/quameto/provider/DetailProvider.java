/*
 * Holds one lazily created DetailSource, a Request that takes DetailParams and yields a Detail.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.bean.detail.Detail;
import com.quameto.b.request.Request;
import com.quameto.data.repo.impl.DetailSource;
import com.quameto.b.request2.DetailParams;

public class DetailProvider {
    private static Request<Detail, DetailParams> instance;

    public static Request<Detail, DetailParams> getInstance(Context ctx) {
        if (instance == null) {
            // Built from the first caller's context.
            instance = new DetailSource(ctx);
        }
        return instance;
    }
}
