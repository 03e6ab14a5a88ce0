/*
 * Fixes ApiBase's type argument to a List of CircleHomeInfo entries, adding no members.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.ApiBase;

import java.util.List;

public class ApiCircleHomeInfo extends ApiBase<List<CircleHomeInfo>> {
}
