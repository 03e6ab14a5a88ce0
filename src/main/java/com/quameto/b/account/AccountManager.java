/*
 * Process-wide account hub that sends login, registration, password and verification-code calls to
 * three lazily created login models, reads session state from UserPrefs, and broadcasts state
 * changes to weakly held AccountListeners. checkLogin decides validity from the stored login id
 * and expiry time. Once a stored login is over a day old, checkLogin also starts an asynchronous
 * expiry check, and a status-3 result from that check logs the user out through
 * AccountLoginListener. Logout clears both social sessions and the stored user info, then tells
 * listeners to refresh.
 */
package com.quameto.b.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quameto.bean.ApiBase;
import com.quameto.util.AppUtils;
import com.quameto.b.request2.ParamsFactory;
import com.quameto.api.user.SyncUserRequest;
import com.quameto.b.a.a.login.LoginBase;
import com.quameto.b.a.a.login.LoginListener;
import com.quameto.b.a.a.login.PhoneLoginModel;
import com.quameto.b.a.a.login.QqLoginModel;
import com.quameto.b.a.a.login.WeixinLoginModel;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.remote.ScoreHelper;
import com.quameto.ui.activitys.account.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountManager {

    private PhoneLoginModel bindService;

    private WeixinLoginModel accountService;

    private QqLoginModel loginService;

    /**
     * Weak references let listeners be garbage collected without a call to removeListener, and
     * cleared entries are skipped when notifying.
     */
    private List<WeakReference<AccountListener>> listeners = new ArrayList<>();

    /**
     * Holds the application context and is package-visible so AccountLoginListener can reset the
     * VIP status through it.
     */
    Context context;

    private static AccountManager instance;

    private AccountManager(Context context) {
        this.context = context;
    }

    /**
     * Only the application context is kept, so the singleton does not hold on to an activity;
     * later calls ignore their context argument.
     */
    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context.getApplicationContext());
        }
        return instance;
    }

    private LoginBase getLoginService() {
        if (loginService == null) {
            loginService = new QqLoginModel(context);
        }
        return loginService;
    }

    private PhoneLoginModel getBindService() {
        if (bindService == null) {
            bindService = new PhoneLoginModel(context);
        }
        return bindService;
    }

    private LoginBase getAccountService() {
        if (accountService == null) {
            accountService = new WeixinLoginModel(context);
        }
        return accountService;
    }

    /**
     * State 1 calls onPrepare, 2 calls onLogout and 3 calls onRefresh, and any other value
     * notifies no one. After state 1, offline scores are uploaded even when no listener is
     * registered.
     */
    public void notifyListeners(int state) {
        for (WeakReference<AccountListener> weakListener : listeners) {
            AccountListener listener = weakListener.get();
            if (listener != null) {
                switch (state) {
                    case 1:
                        listener.onPrepare();
                        break;
                    case 2:
                        listener.onLogout();
                        break;
                    case 3:
                        listener.onRefresh();
                        break;
                }
            }
        }
        if (state == 1) {
            ScoreHelper.uploadOfflineScores(context);
        }
    }

    /**
     * 登录方法
     *
     * @param type     1代表微信账号登录，2代表QQ账号登录 3.带着手机号码和验证码去登录
     * @param params   当 type=3时，传过来的粗都是：手机号码和验证码
     */
    public void login(Activity activity, int type, Map<String, String> params,
                      LoginListener listener) {
        // Type 1 goes to the WeixinLoginModel, type 2 to the QqLoginModel, and type 3 sends the
        // phone params through the PhoneLoginModel. Any other type does nothing here, and the
        // listener is not called.
        switch (type) {
            case 2:
                LoginBase loginService = getLoginService();
                loginService.login(activity, listener, this);
                break;
            case 1:
                LoginBase accountService = getAccountService();
                accountService.login(activity, listener, this);
                break;
            case 3:
                PhoneLoginModel bindService = getBindService();
                bindService.sendPhoneLogin(params, listener, this);
                break;
        }
    }

    // 用于检测登录是否过期的
    public void checkLoginExpired(LoginListener listener) {
        PhoneLoginModel phoneLoginSession = getBindService();
        phoneLoginSession.checkLoginExpired(listener);
    }

    /**
     * A null listener is ignored, and a listener equal to one that is still registered and live is
     * not added twice.
     */
    public void addListener(AccountListener listener) {
        if (listener != null) {
            for (WeakReference<AccountListener> weakListener : listeners) {
                if (listener.equals(weakListener.get())) {
                    return;
                }
            }

            WeakReference<AccountListener> weakListener = new WeakReference<>(listener);
            listeners.add(weakListener);
        }
    }

    public void register(String phone, String captcha, LoginListener listener) {
        PhoneLoginModel bindService = getBindService();
        bindService.register(phone, captcha, listener);
    }

    public void register(Map<String, String> form, LoginListener listener) {
        getBindService().register(form, listener);
    }

    public void setNewPassword(String phoneNum, String verificationCode, String password,
                               LoginListener listener) {
        PhoneLoginModel bindService = getBindService();
        bindService.setNewPassword(phoneNum, verificationCode, password, listener);
    }

    public void updatePhoneInfo(Map<String, String> params, LoginListener listener) {
        PhoneLoginModel bindService = getBindService();
        bindService.updatePhoneInfo(params, listener);
    }

    public boolean checkLogin() {
        // The expiry check runs asynchronously, so the value returned comes from the current
        // prefs. For example, a login made 25 hours ago with an expiry tomorrow returns true and
        // also starts a check that may log the user out later.
        long loginTime = UserPrefs.getUserLoginTime(context);
        long expiredTime = UserPrefs.getUserExpireTime(context);
        // re-check the session once a day
        if (!TextUtils.isEmpty(UserPrefs.getLoginId(context))
                && System.currentTimeMillis() - loginTime > 86400000L) {
            checkLoginExpired(new AccountLoginListener(this));
        }
        return (!TextUtils.isEmpty(UserPrefs.getLoginId(context)) && expiredTime > System
                .currentTimeMillis());
    }

    public void logout() {
        getAccountService().logout();
        getLoginService().logout();
        // Prefs are cleared before listeners receive state 3, so onRefresh already sees the
        // logged-out state.
        UserPrefs.clearUserInfo(context);
        notifyListeners(3);
        AppUtils.cancelAlarm(context, 100);
    }

    public void removeListener(AccountListener listener) {
        for (WeakReference<AccountListener> weakListener : listeners) {
            if (listener.equals(weakListener.get())) {
                // Returning right after the remove stops the for-each loop from continuing over
                // the modified list, which would throw ConcurrentModificationException.
                listeners.remove(weakListener);
                return;
            }
        }
    }

    public void requestVerifyCode(String mobile, String type, LoginListener listener) {
        getBindService().requestVerifyCode(mobile, type, listener);
    }

    public void syncUserData() {
        SyncUserRequest syncRequest = ParamsFactory.createSyncDataParams(context);
        // Sent without a callback, so the result is not observed here.
        ApiClientHolder.getInstance(context).sendRequest(syncRequest, ApiBase.class, null);
    }

    public void recoverPassword(String phoneNum, String password, LoginListener listener) {
        getBindService().recoverPassword(phoneNum, password, listener);
    }

    public String getUserId() {
        String userId = UserPrefs.getLoginId(context);
        // Callers get "-1" instead of an empty or null id when no one is logged in.
        return TextUtils.isEmpty(userId) ? "-1" : userId;
    }

    public void openLoginPage() {
        Intent intent = new Intent(context, LoginActivity.class);
        // Needed to start an activity from a non-activity context such as the application context
        // held here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public int getLoginLevel() {
        // Logged-out users get level 0, and the checkLogin call may also start the daily expiry
        // check.
        return checkLogin() ? UserPrefs.getVipValidStatus(context) : 0;
    }

}
