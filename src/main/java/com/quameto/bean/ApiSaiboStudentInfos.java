/*
 * Response envelope whose result is an ApiSaiboStudentInfoList.
 */
package com.quameto.bean;

import com.quameto.bean.saibo.ApiSaiboStudentInfoList;

public class ApiSaiboStudentInfos extends ApiBase<ApiSaiboStudentInfoList> {
}
