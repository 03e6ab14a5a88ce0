/*
 * Fixes ApiBase's type argument to CircleGroupInfo, adding no fields or methods.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.ApiBase;

public class ApiCircleGroupInfo extends ApiBase<CircleGroupInfo> {
}
