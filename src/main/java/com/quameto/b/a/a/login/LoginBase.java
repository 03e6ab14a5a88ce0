/*
 * Shared base of the phone, QQ and Weixin login models. Profile fields such as name, avatar and
 * gender are written to and read from UserPrefs through the held context, so subclasses and
 * callbacks all see the same stored user. Subclasses start a login with login and end it with
 * logout. They also supply sendLoginRequest, which saveUserInfo calls once the third-party profile
 * has been stored.
 */
package com.quameto.b.a.a.login;

import android.app.Activity;
import android.content.Context;

import com.quameto.bean.UserInfoBean;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;

public abstract class LoginBase {

    /**
     * The callbacks in this package also read this directly, for UserPrefs access, toasts and
     * string resources.
     */
    protected Context context;

    public LoginBase(Context context) {
        this.context = context;
    }

    public void setNickname(String name) {
        UserPrefs.setUserName(context, name);
    }

    public void setAvatar(String avatarUrl) {
        UserPrefs.setUserFace(context, avatarUrl);
    }

    /**
     * The value is stored as given; QqUserInfoListener passes 1 for a profile gender of 女 and 0
     * otherwise.
     */
    public void setGender(int type) {
        UserPrefs.setUserSex(context, type);
    }

    abstract void sendLoginRequest();

    public String getUserId() {
        return UserPrefs.getUserId(context);
    }

    public String getFace() {
        return UserPrefs.getUserFace(context);
    }

    public String getName() {
        return UserPrefs.getUserName(context);
    }

    public String getRealName() {
        return UserPrefs.getRealName(context);
    }

    public int getSex() {
        return UserPrefs.getUserSex(context);
    }

    public String getOpenId() {
        return UserPrefs.getOpenId(context);
    }

    public String getAccessToken() {
        return UserPrefs.getAccessToken(context);
    }

    protected void saveUserInfo() {
        String name = getName();
        String id = getUserId();
        String face = getFace();
        String proid = UserPrefs.getProId(context);
        String cityid = UserPrefs.getCityId(context);
        String jxid = UserPrefs.getSchoolId(context);
        int sex = getSex();
        UserInfoBean bean = new UserInfoBean();
        String realName = getRealName();
        String mobile = UserPrefs.getMobile(context);
        bean.setRealName(realName);
        bean.setMobile(mobile);
        bean.setName(name);
        bean.setProid(proid);
        bean.setCityid(cityid);
        bean.setJxid(jxid);
        bean.setFace(face);
        bean.setSex(sex);
        bean.setUserid(id + "");

        // QqUserInfoListener reaches this after storing the QQ nickname, avatar and gender, so the
        // subclass's request goes out with that profile already in UserPrefs. The phone model's
        // override does nothing.
        sendLoginRequest();
    }

    public abstract void login(Activity activity, LoginListener loginListener, AccountManager callback);

    public abstract void logout();

}
