/*
 * Lazily creates one VipPayChannelService and reuses it as the VipPayChannelRequest for the
 * process. Only the first call's context reaches its constructor.
 */
package com.quameto.core.request.manager.provider;

import android.content.Context;

import com.quameto.b.request.VipPayChannelRequest;
import com.quameto.vip.pay.VipPayChannelService;

public class PayChannelProvider {
    private static VipPayChannelRequest instance;

    public static VipPayChannelRequest getInstance(Context context) {
        return instance == null ? (instance = new VipPayChannelService(context)) : instance;
    }

}
