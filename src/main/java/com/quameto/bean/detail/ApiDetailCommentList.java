package com.quameto.bean.detail;

import com.quameto.bean.ApiBase;

/**
 * 驾校 汽车 详情页面 评论列表类
 */
public class ApiDetailCommentList extends ApiBase<DetailCommentList>  {
}
