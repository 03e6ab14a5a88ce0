package com.quameto.bean.detail;

import com.quameto.bean.ApiBase;

/**
 * 驾校 汽车详情类
 */
public class ApiDetail extends ApiBase<Detail> {

}
