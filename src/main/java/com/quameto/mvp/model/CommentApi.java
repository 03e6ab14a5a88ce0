package com.quameto.mvp.model;

import com.quameto.bean.ApiBase;
import com.quameto.mvp.model.bean.ApiCommentDetail;

/**
 * 评论详情接口的返回.
 */
public class CommentApi extends ApiBase<ApiCommentDetail.CommentDetail> {
}
