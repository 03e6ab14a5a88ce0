/*
 * Fixes ApiBase's type argument to CircleItemInfoWrapper and adds nothing else.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.ApiBase;

public class ApiPostArticleResult extends ApiBase<CircleItemInfoWrapper> {
}
