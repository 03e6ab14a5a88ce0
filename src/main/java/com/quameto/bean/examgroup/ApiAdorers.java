/*
 * Fixes ApiBase's type argument to AdorersBean and adds no members of its own.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.ApiBase;

public class ApiAdorers extends ApiBase<AdorersBean> {
}
