/*
 * Describes one student record. Every field is read-only except iseffective, whose setter lets the
 * app change which record is selected without fetching the data again.
 */
package com.quameto.bean;

/**
 * 绑定驾校的学员信息. iseffective 为 1 表示当前选中的一条.
 */
public class ApiSaiboStudentInfo {
    /**
     * Numeric id, separate from the string ids thirdinfoid and thirduserid.
     */
    private int id;
    private String realname;
    private String realmobile;
    private int gander;
    private String idcard;
    private String cartype;
    private String keywords;
    private String face;
    /**
     * Nothing here keeps this flag unique across records, so a caller that sets one record to 1
     * has to clear the others itself.
     */
    private int iseffective;
    private String thirdinfoid;
    private String thirduserid;

    public int getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getRealmobile() {
        return realmobile;
    }

    public int getGander() {
        return gander;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getCartype() {
        return cartype;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getFace() {
        return face;
    }

    public int getIseffective() {
        return iseffective;
    }

    public void setIseffective(int iseffective) {
        this.iseffective = iseffective;
    }

    public String getThirdinfoid() {
        return thirdinfoid;
    }

    public String getThirduserid() {
        return thirduserid;
    }
}
