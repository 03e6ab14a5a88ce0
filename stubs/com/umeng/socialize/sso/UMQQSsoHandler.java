// Stand-in for Umeng social (not served by any registry): the QQ sign-in handler; see UMSsoHandler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }
}
