package com.quameto.bean.detail;

import com.quameto.bean.ApiBase;

/**
 * 驾校 汽车 详情页面 提问列表类
 */
public class ApiQuestionList extends ApiBase<DetailQuestionList> {
}
