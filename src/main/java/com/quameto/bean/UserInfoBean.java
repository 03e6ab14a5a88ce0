/*
 * Profile data sent to the server. Every one of the ten fields has a setter and none has a getter,
 * so values leave the object only through whatever reads its fields directly.
 */
package com.quameto.bean;

/**
 * 提交给服务端的用户资料.
 */
public class UserInfoBean {
    private String userid;
    private String name;
    private String realName;
    private String mobile;
    /**
     * sex and age are primitives, so an object built without calling setSex or setAge carries 0
     * for them.
     */
    private int sex;
    private int age;
    private String face;
    private String proid;
    private String cityid;
    private String jxid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setJxid(String jxid) {
        this.jxid = jxid;
    }
}
