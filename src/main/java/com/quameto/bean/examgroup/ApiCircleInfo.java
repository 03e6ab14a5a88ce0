package com.quameto.bean.examgroup;

import com.quameto.bean.ApiBase;

/**
 * 生成圈子Api对象
 */
public class ApiCircleInfo extends ApiBase<CircleInfo>{
}
