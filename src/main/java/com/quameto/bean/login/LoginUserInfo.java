/*
 * Read-only login result. usercode and realUserCode are separate ids kept side by side, and
 * nickname and name are likewise distinct.
 */
package com.quameto.bean.login;

/**
 * 登录后服务端返回的用户信息. sex 为数字字符串, expireTime 为登录过期时间.
 */
public class LoginUserInfo {
    private String usercode;
    private String realUserCode;
    private String nickname;
    private String name;
    private String phone;
    private String sex;
    private int age;
    private String face;
    /**
     * Primitive long, 0 when never set; nothing here compares it with the clock.
     */
    private long expireTime;

    public String getUsercode() {
        return usercode;
    }

    public String getRealUserCode() {
        return realUserCode;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getFace() {
        return face;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
