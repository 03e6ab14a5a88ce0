package com.quameto.bean.api;

import com.quameto.bean.ApiBase;

import java.util.HashMap;

/**
 * 教练发布成功后的返回, result 为服务端给出的键值.
 */
public class ApiCoachPublishSuccessResult extends ApiBase<HashMap<String, String>> {
}
