/*
 * Holds one lazily created CarModelRequest, built from the context passed on the first call.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request2.CarModelRequest;

public class PaymentServiceProvider {
    private static CarModelRequest instance;

    public static CarModelRequest getInstance(Context ctx) {
        if (instance == null)
            instance = new CarModelRequest(ctx);
        return instance;
    }
}
