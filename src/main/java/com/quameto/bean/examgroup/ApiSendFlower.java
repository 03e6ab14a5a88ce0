/*
 * Fixes ApiBase's type argument to SendFlowersBean and adds no members of its own.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.ApiBase;

public class ApiSendFlower extends ApiBase<SendFlowersBean> {
}
