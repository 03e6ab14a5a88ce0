/*
 * Holds one lazily created AdBannerRepository, built from the context passed on the first call.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.BannerRequest;
import com.quameto.data.repo.impl.AdBannerRepository;

public class ChannelServiceProvider {
    private static BannerRequest instance;

    public static final BannerRequest getInstance(Context context) {
        if (instance == null)
            instance = new AdBannerRepository(context);
        return instance;
    }
}
