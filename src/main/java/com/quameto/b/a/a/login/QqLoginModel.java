/*
 * QQ login model. Login stores the listener and account manager, creates the social service,
 * registers the QQ SSO handler and starts authorization through QqAuthListener. After the profile
 * is stored, saveUserInfo calls sendLoginRequest, which posts the oauth request that
 * QqOauthCallback completes.
 */
package com.quameto.b.a.a.login;

import android.app.Activity;
import android.content.Context;

import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.ApiClientHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;

public class QqLoginModel extends LoginBase {
    /**
     * Created only in login, so calling logout before any login finds it null and does nothing.
     */
    UMSocialService socialService;
    LoginListener loginListener;
    AccountManager loginCallback;

    public QqLoginModel(Context context) {
        super(context);
    }

    private void authorizeQq(Activity activity) {
        socialService.doOauthVerify(activity, SHARE_MEDIA.QQ, new QqAuthListener(this, activity));
    }

    @Override
    public void logout() {
        if (socialService != null) {
            socialService.deleteOauth(context, SHARE_MEDIA.QQ, new QqLogoutListener(this));
        }
    }

    @Override
    public void login(Activity activity, LoginListener listener, AccountManager callback) {
        loginListener = listener;
        loginCallback = callback;
        // The service and handler are set up again on every login call, before authorizeQq needs
        // them.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
        authorizeQq(activity);
    }

    @Override
    void sendLoginRequest() {
        // The oauth request takes the openid and access token saved by QqAuthListener, and the
        // reply is parsed as ApiLoginUserInfo.
        QqOauthRequest request = new QqOauthRequest(this, "oauth");
        ApiClientHolder.getInstance(context).sendRequest(
                request, ApiLoginUserInfo.class, new QqOauthCallback(this));
    }

    public void saveFlag(String key, boolean value) {
    }


}
