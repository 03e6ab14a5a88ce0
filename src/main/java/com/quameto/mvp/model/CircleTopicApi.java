/*
 * Server reply type whose result is a TopicInfo record.
 */
package com.quameto.mvp.model;

import com.quameto.bean.ApiBase;
import com.quameto.bean.examgroup.TopicInfo;

public class CircleTopicApi extends ApiBase<TopicInfo> {
}
