// Stand-in for Umeng social (not served by any registry): no sign-in screen is ever started, so
// no SSO handler waits for an activity result.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
