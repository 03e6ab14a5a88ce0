// Stand-in for Umeng social (not served by any registry): the WeChat sign-in handler; see
// UMSsoHandler.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }
}
