/*
 * Lazily creates one VipCheckStatusService and reuses it as the VipStatusRequest for the process.
 * Only the first call's context reaches its constructor.
 */
package com.quameto.core.request.manager.provider;

import android.content.Context;

import com.quameto.b.request.VipStatusRequest;
import com.quameto.vip.pay.VipCheckStatusService;

public class VipStatusProvider {
    private static VipStatusRequest instance;

    public static VipStatusRequest getInstance(Context context) {
        return instance == null ? (instance = new VipCheckStatusService(context)) : instance;
    }

}
