/*
 * Holds one lazily created BaoguoRenRequest, built from the context passed on the first call.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.BaoguoRenRequest;

public class PrimaryServiceProvider {
    private static BaoguoRenRequest instance;

    public static BaoguoRenRequest getInstance(Context ctx) {
        if (instance == null)
            instance = new BaoguoRenRequest(ctx);
        return instance;
    }
}
