package com.quameto.bean.login;

import com.quameto.bean.ApiBase;

/** 获取用户登录信息的返回对象
 */
public class ApiLoginUserInfo extends ApiBase<LoginUserInfo> {

}
