package com.quameto.mvp.model;

import com.quameto.bean.ApiBase;
import com.quameto.bean.examgroup.CircleCommentInfo;

/**
 * 资讯评论列表接口的返回.
 */
public class CommentListApi extends ApiBase<CircleCommentInfo> {
}
