/*
 * Fixes ApiBase's type argument to NewCircleInfo, with no members of its own.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.ApiBase;

public class ApiNewCircleInfo extends ApiBase<NewCircleInfo> {
}
