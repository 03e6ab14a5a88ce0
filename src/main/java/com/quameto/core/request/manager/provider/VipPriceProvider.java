/*
 * Lazily creates one VipPriceService and reuses it as the VipPriceRequest for the process. Only
 * the first call's context reaches its constructor.
 */
package com.quameto.core.request.manager.provider;

import android.content.Context;

import com.quameto.b.request.VipPriceRequest;
import com.quameto.vip.pay.VipPriceService;

public class VipPriceProvider {
    private static VipPriceRequest instance;

    public static VipPriceRequest getInstance(Context context) {
        return instance == null ? (instance = new VipPriceService(context)) : instance;
    }

}
