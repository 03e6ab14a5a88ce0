/*
 * Weixin login model. The constructor creates the social service and registers the Weixin handler.
 * Login stores the listener and account manager and starts authorization. sendLoginRequest posts
 * the oauth request that WeixinLoginCallback answers. Authorization runs only if the Weixin app is
 * installed; otherwise a toast is shown and no callback follows.
 */
package com.quameto.b.a.a.login;

import android.app.Activity;
import android.content.Context;

import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.ApiClientHolder;
import com.quameto.kmer.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.dortefen.android.lib.commons.ToastUtil;

public class WeixinLoginModel extends LoginBase {
    UMSocialService socialService;
    LoginListener loginListener;
    AccountManager loginCallback;

    public WeixinLoginModel(Context context) {
        super(context);
        // Set up once per instance here, unlike QqLoginModel, which does it on each login, so
        // logout works even before any login.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();
    }

    private void authorizeWeixin(Activity activity) {
        // When the Weixin app is not installed, the listener stored by login never hears back.
        if (!AppUtils.isAppInstalled(activity, "com.tencent.mm")) {
            ToastUtil.show(activity, R.string.weixin_uninstall);
        } else {
            socialService.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this, activity));
        }
    }

    @Override
    public void logout() {
        if (socialService != null) {
            socialService.deleteOauth(context, SHARE_MEDIA.WEIXIN, new WeixinLogoutListener(this));
        }
    }

    @Override
    public void login(Activity activity, LoginListener listener, AccountManager callback) {
        loginCallback = callback;
        loginListener = listener;
        authorizeWeixin(activity);
    }

    @Override
    void sendLoginRequest() {
        WeixinLoginRequest request = new WeixinLoginRequest(this, "oauth");
        ApiClientHolder.getInstance(context).sendRequest(request, ApiLoginUserInfo.class, new WeixinLoginCallback(this));
    }
}
