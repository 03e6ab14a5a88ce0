package com.quameto.mvp.model;

import com.quameto.bean.ApiBase;
import com.quameto.bean.examgroup.TopicPastInfo;

/**
 * 往期话题接口的返回.
 */
public class PastTopicApi extends ApiBase<TopicPastInfo> {
}
