/*
 * Fixes ApiBase's type argument to CircleDetailInfo, with no members of its own.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.ApiBase;

public class ApiCircleDetailInfo extends ApiBase<CircleDetailInfo> {
}
