/*
 * Server reply type whose result is a NewCircleInfo record.
 */
package com.quameto.mvp.model;

import com.quameto.bean.ApiBase;
import com.quameto.bean.examgroup.NewCircleInfo;

public class GroupListApi extends ApiBase<NewCircleInfo> {
}
