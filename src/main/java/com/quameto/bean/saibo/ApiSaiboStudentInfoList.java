/*
 * Wraps a list of ApiSaiboStudentInfo records; the setter keeps the caller's own list, so later
 * changes to it show through the getter.
 */
package com.quameto.bean.saibo;

import com.quameto.bean.ApiSaiboStudentInfo;

import java.util.List;

public class ApiSaiboStudentInfoList {

    private List<ApiSaiboStudentInfo> userinfos;

    public List<ApiSaiboStudentInfo> getUserinfos() {
        return this.userinfos;
    }

    public void setUserinfos(List<ApiSaiboStudentInfo> userinfos) {
        this.userinfos = userinfos;
    }
}
