/*
 * Lazily creates one VipCancelPayService and reuses it as the SimpleStringRequest for the process.
 * Only the first call's context reaches its constructor.
 */
package com.quameto.core.request.manager.provider;

import android.content.Context;

import com.quameto.b.request.SimpleStringRequest;
import com.quameto.vip.pay.VipCancelPayService;

public class CancelPayProvider {
    private static SimpleStringRequest instance;

    public static SimpleStringRequest getInstance(Context context) {
        return instance == null ? (instance = new VipCancelPayService(context)) : instance;
    }

}
