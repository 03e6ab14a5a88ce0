/*
 * Fixes ApiBase's type argument to GetFlowersBean and adds no members of its own.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.ApiBase;

public class ApiGetFlower extends ApiBase<GetFlowersBean> {
}
