/*
 * Holds one lazily created DriverNewsLoader, built from the context passed on the first call;
 * later contexts are ignored.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.data.repo.impl.DriverNewsLoader;

public class AccountProvider {
    private static DriverNewsLoader instance;

    public static DriverNewsLoader getInstance(Context ctx) {
        if (instance == null)
            instance = new DriverNewsLoader(ctx);
        return instance;
    }
}
