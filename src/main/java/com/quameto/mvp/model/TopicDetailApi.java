package com.quameto.mvp.model;

import com.quameto.bean.ApiBase;
import com.quameto.bean.examgroup.CircleDetailInfo;

/**
 * 话题(帖子)详情接口的返回.
 */
public class TopicDetailApi extends ApiBase<CircleDetailInfo> {
}
