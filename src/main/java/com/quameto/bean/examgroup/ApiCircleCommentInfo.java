/*
 * Fixes ApiBase's type argument to CircleCommentInfo and adds nothing else.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.ApiBase;

public class ApiCircleCommentInfo extends ApiBase<CircleCommentInfo> {
}
