// Stand-in for Umeng social (not served by any registry): there is no sign-in service, so every
// request reports through the caller's listener that it did not happen (an error status, never
// 200) and no user data.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class UMSocialService {
    /** The SDK's StatusCode.ST_CODE_SDK_NO_OAUTH: no authorization. */
    private static final int NO_OAUTH = -101;

    private final SocializeConfig config = new SocializeConfig();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void doOauthVerify(Context context, SHARE_MEDIA media, SocializeListeners.UMAuthListener listener) {
        listener.onError(new SocializeException(NO_OAUTH, "sign-in not available"), media);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA media, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        listener.onComplete(NO_OAUTH, null);
    }

    public void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        listener.onComplete(NO_OAUTH, null);
    }
}
