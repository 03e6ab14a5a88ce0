/*
 * Phone-number account model. Each public method builds a signed request, sends it through the
 * shared ApiClientHolder client and pairs it with a callback that turns the reply into
 * LoginListener states. Most requests name their endpoint by a short path such as isexpire,
 * register, setnpwd, findback or sendcode; the phone login goes through the client's login method
 * instead. The AccountManager given to sendPhoneLogin is kept in loginCallback, where the login,
 * register and expiry-check callbacks read it. The login, logout and sendLoginRequest overrides do
 * nothing, so these methods alone drive the phone flow.
 */
package com.quameto.b.a.a.login;

import android.app.Activity;
import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.util.SignUtil;
import com.quameto.b.account.AccountManager;
import com.quameto.api.user.SignedRequest;
import com.quameto.api.user.UpdateUserInfoRequest;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;

import java.util.Map;

public class PhoneLoginModel extends LoginBase {

    /**
     * Set only by sendPhoneLogin with a non-empty map. Until then it is null and the callbacks
     * skip notifying it; a later call replaces it.
     */
    AccountManager loginCallback;

    public PhoneLoginModel(Context context) {
        super(context);
    }

    @Override
    public void logout() {
    }

    @Override
    public void login(Activity activity, LoginListener loginListener, AccountManager callback) {
    }

    /**
     * 进行用户登录状态验证
     */
    public void checkLoginExpired(LoginListener listener) {
        ExpireCheckRequest request = new ExpireCheckRequest(this, "isexpire");
        ApiClientHolder.getInstance(context).sendRequest(request, ApiLoginUserInfo.class,
                new ExpireCheckCallback(this, listener));
        // The login time is stored as soon as the check is sent, before any reply arrives and
        // whatever that reply turns out to be.
        UserPrefs.setUserLoginTime(context, System.currentTimeMillis());
    }

    public void register(String username, String password, LoginListener listener) {
        RegisterRequest request = new RegisterRequest(this, "register", username, password);
        ApiClientHolder.getInstance(context).sendRequest(request, ApiLoginUserInfo.class, new RegisterCallback(this, listener));
    }

    /**
     * Registers with a whole form (phone, password and profile fields), signed as it is given.
     */
    public void register(final Map<String, String> form, LoginListener listener) {
        // An anonymous request that signs the caller's whole map as given, rather than picking
        // named fields the way RegisterRequest does.
        SignedRequest request = new SignedRequest("register") {
            @Override
            protected Map<String, String> getModelClass() {
                return SignUtil.signParams(form);
            }
        };
        ApiClientHolder.getInstance(context).sendRequest(request, ApiLoginUserInfo.class, new RegisterCallback(this, listener));
    }

    public void setNewPassword(String username, String pwd, String configpwd, LoginListener listener) {
        SetPasswordRequest request = new SetPasswordRequest(this, "setnpwd", username, pwd, configpwd);
        ApiClientHolder.getInstance(context).sendRequest(request, ApiLoginUserInfo.class, new SetPasswordCallback(this, listener));
    }

    public void updatePhoneInfo(Map<String, String> params, LoginListener listener) {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest(params);
        ApiClientHolder.getInstance(context).sendRequest(request, ApiLoginUserInfo.class, new PhoneUpdateCallback(this, listener));
    }

    /**
     * 手机号码登陆
     */
    public void sendPhoneLogin(Map<String, String> params, LoginListener listener, AccountManager callback) {
        // A null or empty map sends nothing and calls no one. The listener never hears back, and
        // loginCallback keeps its old value.
        if (params != null && !params.isEmpty()) {
            loginCallback = callback;
            Map<String, String> signedParams = SignUtil.signParams(params);
            ApiClientHolder.getInstance(context).login(signedParams, new PhoneLoginCallback(this, listener));
        }
    }

    @Override
    void sendLoginRequest() {
    }

    public void recoverPassword(String phone, String code, LoginListener listener) {
        FindBackRequest request = new FindBackRequest(this, "findback", phone, code);
        // Recovery and send-code replies are parsed as ApiBase; the other requests here are parsed
        // as ApiLoginUserInfo.
        ApiClientHolder.getInstance(context).sendRequest(request, ApiBase.class, new FindBackCallback(this, listener));
    }

    public void requestVerifyCode(String phone, String type, LoginListener listener) {
        SendCodeRequest request = new SendCodeRequest(this, "sendcode", phone, type);
        ApiClientHolder.getInstance(context).sendRequest(request, ApiBase.class, new SendCodeCallback(this, listener));
    }

}
