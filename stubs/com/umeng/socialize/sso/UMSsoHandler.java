// Stand-in for Umeng social (not served by any registry): a platform's sign-in handler. Nothing
// is registered with a service and no sign-in result ever comes back to it.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
